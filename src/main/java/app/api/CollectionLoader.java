/*
 * Builds the list of products for one collection page on whatever thread runs it. Products already
 * held are copied into a new list. A non-empty page is mapped through StorefrontMapper before the
 * save. An empty page reports at once to the listener.
 */
package app.api;

import android.app.Activity;

import app.model.CategoryData;
import app.model.Page;
import app.ui.FilterUtils;
import app.ui.ListResultCallback;
import app.ui.StorefrontMapper;

/**
 * Keeps any products already shown, saves the new page of results, and hands both to
 * CollectionLoadDispatcher once saving finishes.
 */
public final class CollectionLoader implements Runnable {
    public final io.realm.x0_2 existingProducts;
    public final com.shopify.buy3.b_2.i2_2 collection;
    public final Activity activity;
    public final String sourceTag;
    public final ListResultCallback listener;
    public final CategoryData filter;

    public CollectionLoader(io.realm.x0_2 existingProducts, com.shopify.buy3.b_2.i2_2 collection,  Activity activity, String sourceTag, ListResultCallback listener, CategoryData filter) {
        this.existingProducts = existingProducts;
        this.collection = collection;
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.listener = listener;
        this.filter = filter;
    }

    @Override
    public final void run() {
        io.realm.x0_2 existingProducts = this.existingProducts;
        com.shopify.buy3.b_2.i2_2 collection = this.collection;
        Activity activity = this.activity;
        String sourceTag = this.sourceTag;
        ListResultCallback listener = this.listener;
        CategoryData filter = this.filter;
        // Copying into a new list leaves the passed existingProducts list unmodified by this
        // class, and a null list counts as no earlier products.
        io.realm.x0_2 listings = new io.realm.x0_2<>();
        if (existingProducts != null) {
            listings.addAll(existingProducts);
        }
        // The nested list collection.n().n() is the page. Its entries are mapped to Page objects
        // only when it has at least one element.
        if (collection.n().n().size() > 0) {
            io.realm.x0_2<Page> toBeSaved = StorefrontMapper.mapProducts(collection.n().n());
            io.realm.n0_2.b0();
            FilterUtils.saveProducts(toBeSaved, new CollectionLoadDispatcher(listings, collection, activity, sourceTag, listener, filter));
        } else {
            // With an empty page and two earlier products, the listener gets the copied list,
            // null, 2 and the value read from collection.n().o().n().
            listener.onResult(listings, null, listings.size(), collection.n().o().n());
        }
    }
}
