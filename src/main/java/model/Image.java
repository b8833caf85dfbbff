/*
 * Stored entity with a single public field, the image url.
 */
package model;

/** A product image: the address it is loaded from. */
public class Image extends io.realm.c1_2 {
    public String url;
}
