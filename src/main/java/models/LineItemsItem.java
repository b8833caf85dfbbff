package models;

/** A checkout line item stored with a cart entry. */
public class LineItemsItem extends io.realm.c1_2 {
}
