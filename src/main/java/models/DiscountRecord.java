/*
 * Stored entity with one code string; DiscountCodeHelper reads all of them back at once.
 */
package models;

/** A discount code stored for the basket. */
public class DiscountRecord extends io.realm.c1_2 {
    public String code;
}
