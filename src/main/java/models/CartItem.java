/*
 * Stored cart entry keyed by variant id. setLineItems replaces the whole line list, and lineItems
 * stays null until it is first set.
 */
package models;

import io.realm.x0_2;

/** A stored cart entry with its checkout line items. */
public class CartItem extends io.realm.c1_2 {
    /** The variant of the basket line. */
    public String id;
    public x0_2<LineItemsItem> lineItems;

    public void setLineItems(x0_2<LineItemsItem> lineItems) {
        this.lineItems = lineItems;
    }
}
