/*
 * Stateless selection shared through DEFAULT; each call appends handle and title to the
 * collection's selection, in that order.
 */
package app.launch;

import com.shopify.buy3.b_2;

/** The selection of a collection node: its handle and title. */
public final class CollectionNodeFields implements b_2.m2_2 {
    public static final CollectionNodeFields DEFAULT = new CollectionNodeFields();

    @Override
    public void c(b_2.l2_2 collection) {
        collection.b("handle");
        collection.b("title");
    }
}
