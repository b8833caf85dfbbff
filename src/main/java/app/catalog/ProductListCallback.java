/*
 * Adapts the listener: anything that implements onLoaded also serves as a
 * CollectionProductsListener, because the default method forwards both arguments unchanged.
 */
package app.catalog;

import app.listener.CollectionProductsListener;

/**
 * Receives a widget's products and its collection title; (null, null) when the load failed. The
 * same answer as CollectionProductsListener, which callback/TaskRunnable kind 3 gives.
 */
public interface ProductListCallback extends CollectionProductsListener {
    void onLoaded(Object products, Object title);

    @Override
    default void onProductsLoaded(io.realm.x0_2 products, String name) {
        onLoaded(products, name);
    }
}
