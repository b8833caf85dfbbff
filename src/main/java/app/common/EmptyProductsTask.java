/*
 * Reports an empty collection with a new empty list rather than null, so it differs from the
 * (null, null) failure case.
 */
package app.common;

import app.catalog.ProductListCallback;

/** The widget's collection has no products. */
public final class EmptyProductsTask implements Runnable {
    public final ProductListCallback callback;

    public EmptyProductsTask(ProductListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onLoaded(new io.realm.x0_2<>(), null);
    }
}
