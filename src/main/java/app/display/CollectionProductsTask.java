/*
 * Takes a fetched collection: its product edges are mapped to Page objects and saved, and
 * ProductDataCallback, which holds the collection, a fresh list and the callback, delivers the
 * products and title once saving completes.
 */
package app.display;

import app.api.ProductDataCallback;
import app.catalog.ProductListCallback;
import app.model.Page;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

/**
 * Stores the products of a widget's collection, then hands them over with the collection's title
 * (callback/TaskRunnable kind 3, through ProductDataCallback kind 1).
 */
public final class CollectionProductsTask implements Runnable {
    public final com.shopify.buy3.b_2.i2_2 collection;
    public final ProductListCallback callback;

    public CollectionProductsTask(com.shopify.buy3.b_2.i2_2 collection, ProductListCallback callback) {
        this.collection = collection;
        this.callback = callback;
    }

    @Override
    public void run() {
        io.realm.x0_2<Page> products = StorefrontMapper.mapProducts(collection.n().n());
        FilterUtils.saveProducts(products, new ProductDataCallback(collection, new io.realm.x0_2(), callback));
    }
}
