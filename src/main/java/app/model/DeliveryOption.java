/*
 * Plain data holder; all of its fields are strings and may be null.
 */
package app.model;

/** A delivery or pickup option of the checkout, read from delivery_options.json. */
public class DeliveryOption {
    public String id;
    public String name;
    public String address1;
    public String city;
}
