/*
 * Takes one answer of the all-products query: earlier pages arrive as loaded and are copied into a
 * new list, and this page's edges are mapped and saved. CollectionLoadDispatcher then goes on with
 * the combined list, and an empty page ends paging at once.
 */
package app.loaders;

import android.app.Activity;

import java.util.List;

import app.api.CollectionLoadDispatcher;
import app.model.CategoryData;
import app.model.Page;
import app.ui.FilterUtils;
import app.ui.ListResultCallback;
import app.ui.StorefrontMapper;

/** A page of all the shop's products: stored, then paged on by CollectionLoadTask. */
public final class ProductsResultTask implements Runnable {
    public final io.realm.x0_2 loaded;
    public final t8.b_2 result;
    public final Activity activity;
    public final CategoryData options;
    public final ListResultCallback callback;

    public ProductsResultTask(io.realm.x0_2 loaded, t8.b_2 result, Activity activity, CategoryData options, ListResultCallback callback) {
        this.loaded = loaded;
        this.result = result;
        this.activity = activity;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        io.realm.x0_2 listings = new io.realm.x0_2<>();
        // A null loaded list is taken as no earlier products; copying leaves the caller's list
        // untouched.
        if (loaded != null) {
            listings.addAll(loaded);
        }
        // The casts assume a success answer, so this must only be posted with one.
        com.shopify.buy3.b_2.w7_2 products = (com.shopify.buy3.b_2.w7_2)
                ((com.shopify.buy3.b_2.o8_2) ((t8.b_2.b_3) result).a.b).e("products");
        List<com.shopify.buy3.b_2.z7_2> edges = products.n();
        if (edges.isEmpty()) {
            // No edges on this page: the callback gets the earlier products and their count, and
            // nothing is saved.
            callback.onResult(listings, null, listings.size(), products.o().n());
            return;
        }
        io.realm.x0_2<Page> pages = StorefrontMapper.mapProducts(edges);
        FilterUtils.saveProducts(pages, new CollectionLoadDispatcher(listings, products, activity, edges, options, callback));
    }
}
