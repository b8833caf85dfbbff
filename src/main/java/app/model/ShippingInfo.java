package app.model;

/** The shipping choice handed from the shipping step to its result. */
public class ShippingInfo {
}
