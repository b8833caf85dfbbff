/*
 * Single-method callback; ProductListCallback extends it and forwards the call to its own
 * onLoaded.
 */
package app.listener;

/** Told the products of a collection (added to those already shown) and its display name. */
public interface CollectionProductsListener {
    void onProductsLoaded(io.realm.x0_2 products, String name);
}
