/*
 * Plain data holder with public fields that extends io.realm.c1_2; it has no behaviour of its own.
 */
package app.model;

import model.LinkedItem;

/** The stored fast-action bar: its type and the two social links it shows. */
public class CartItem2 extends io.realm.c1_2 {
    public int type;
    public LinkedItem primaryLink;
    public LinkedItem secondaryLink;
}
