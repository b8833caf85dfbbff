/*
 * Stored line item with two strings and no reference back to its CartItem.
 */
package models;

/** A checkout line item stored with a cart entry. */
public class LineItemsItem extends io.realm.c1_2 {
    /** The line's product title and variant title, as the checkout has them. */
    public String title;
    public String variantTitle;
}
