/*
 * Merges a newly fetched page of products with those already held. It copies existingProducts into
 * a new list and reads the products connection from the query root in the response. When that page
 * has edges, it maps and saves them, and hands the list, connection, edges, categories, filter and
 * listener to a MainThreadCallback for the save.
 */
package app.api;

import android.app.Activity;

import app.model.CategoryData;
import app.model.Page;
import t8.b_2;
import app.ui.FilterUtils;
import app.ui.ListResultCallback;
import app.ui.StorefrontMapper;

import java.util.List;

public final class ProductsLoadRunnable implements Runnable {
    public final io.realm.x0_2 existingProducts;
    public final b_2 response;
    public final Activity activity;
    public final String sourceTag;
    public final String collectionId;
    public final List categories;
    public final CategoryData filter;
    public final ListResultCallback listener;

    public ProductsLoadRunnable(io.realm.x0_2 existingProducts, b_2 response, Activity activity, String sourceTag, String collectionId, List categories, CategoryData filter, ListResultCallback listener) {
        this.existingProducts = existingProducts;
        this.response = response;
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.collectionId = collectionId;
        this.categories = categories;
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public final void run() {

        io.realm.x0_2 existingProducts = this.existingProducts;
        b_2 response = this.response;
        Activity activity = this.activity;
        String sourceTag = this.sourceTag;
        String collectionId = this.collectionId;
        List categories = this.categories;
        CategoryData filter = this.filter;
        ListResultCallback listener = this.listener;
        // A new list, so existingProducts itself is never changed here. A null list counts as no
        // earlier products.
        io.realm.x0_2 listings = new io.realm.x0_2<>();
        if (existingProducts != null) {
            listings.addAll(existingProducts);
        }
        com.shopify.buy3.b_2.w7_2 productsGraphMetadata;
        // Expects response to be a b_2.b_3 whose a.b is the query root with a products entry. Any
        // other response type throws ClassCastException, so callers must check before posting
        // this.
        com.shopify.buy3.b_2.o8_2 queryRootWrapper = ((com.shopify.buy3.b_2.o8_2) ((b_2.b_3) response).a.b);

        productsGraphMetadata = (com.shopify.buy3.b_2.w7_2) queryRootWrapper.e("products");
        List<com.shopify.buy3.b_2.z7_2> edges = productsGraphMetadata.n();

        // An empty page skips saving and reports the kept products, null and their count.
        if (edges.size() > 0) {
            io.realm.x0_2<Page> toBeSaved = StorefrontMapper.mapProducts(edges);
            io.realm.n0_2.b0();
            FilterUtils.saveProducts(toBeSaved, new MainThreadCallback(listings, productsGraphMetadata, activity, sourceTag, collectionId, categories, edges, filter, listener));
        } else {
            // With three kept products, the listener gets the copied list, null, 3 and the value
            // of productsGraphMetadata.o().n().
            listener.onResult(listings, null, listings.size(), productsGraphMetadata.o().n());
        }
    }
}
