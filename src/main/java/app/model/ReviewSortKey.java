/*
 * Wraps a key string; toString returns the raw key, so anything that prints the object shows that
 * key.
 */
package app.model;

/** A sort order offered by the review integration. */
public class ReviewSortKey {
    public String key;

    public ReviewSortKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
