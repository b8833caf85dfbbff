/*
 * Pairs a CartItem section with the number of products to show; both fields are public and can be
 * changed.
 */
package app.model;

/** A home-screen showcase section being filled: the section and how many products it shows. */
public class SectionConfig {
    public CartItem key;
    public int limit;

    public SectionConfig(CartItem key, int limit) {
        this.key = key;
        this.limit = limit;
    }
}
