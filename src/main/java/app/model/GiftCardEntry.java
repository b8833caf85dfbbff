/*
 * Persisted record that holds only the gift card's id string.
 */
package app.model;

/** A gift card applied to the checkout. */
public class GiftCardEntry extends io.realm.c1_2 {
    public String id;
}
