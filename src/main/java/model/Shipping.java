package model;

/** The shipping details of a product. */
public class Shipping extends io.realm.c1_2 {
}
