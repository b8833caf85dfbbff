/*
 * Continues a paged product load. When refresh is set, the page in results[0] is appended to
 * cachedProducts. If the list is then still short and more pages are flagged,
 * ProductHelper.loadProducts runs again with the same list, so pages accumulate across calls;
 * otherwise the callback receives the list.
 */
package app.api;

import android.app.Activity;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2.w7_2;
import com.shopify.buy3.b_2.z7_2;

import java.util.List;

import app.model.CategoryData;
import app.ui.ListResultCallback;
import io.realm.x0_2;

public final class ProductLoadTask implements Runnable {
    public final boolean refresh;
    public final Object[] results;
    public final x0_2 cachedProducts;
    public final w7_2 session;
    public final Activity activity;
    public final String shopDomain;
    public final String shopToken;
    public final List productIds;
    public final List items;
    public final CategoryData listener;
    public final ListResultCallback callback;

    public ProductLoadTask(boolean refresh, Object[] results, x0_2 cachedProducts, w7_2 session, Activity activity, String shopDomain, String shopToken, List productIds, List items, CategoryData listener, ListResultCallback callback) {
        this.refresh = refresh;
        this.results = results;
        this.cachedProducts = cachedProducts;
        this.session = session;
        this.activity = activity;
        this.shopDomain = shopDomain;
        this.shopToken = shopToken;
        this.productIds = productIds;
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean refresh = this.refresh;
        Object[] results = this.results;
        x0_2 cachedProducts = this.cachedProducts;
        w7_2 session = this.session;
        Activity activity = this.activity;
        String shopDomain = this.shopDomain;
        String shopToken = this.shopToken;
        List productIds = this.productIds;
        List items = this.items;
        CategoryData listener = this.listener;
        ListResultCallback callback = this.callback;
        if (refresh) {
            x0_2 loadedProducts = (x0_2) results[0];
            // A null page adds nothing, but the decision below still runs on the products already
            // cached.
            if (loadedProducts != null) {
                cachedProducts.addAll(loadedProducts);
            }
            // For example, with a maximum of 100, 60 cached products and session.o().n() true,
            // another page is requested. At 100 products, or with the flag false, the list goes to
            // the callback with its size.
            if (cachedProducts.size() < AppUtils.getMaxProductCount() && session.o().n()) {
                // The value to continue from is n() of the z7_2 that Lists.fromEnd(items, -1)
                // selects, and cachedProducts is passed on so the next run adds to it.
                ProductHelper.loadProducts(activity, shopDomain, shopToken, productIds, ((z7_2) app.util.Lists.fromEnd(items, -1)).n(), listener, callback, cachedProducts);
                return;
            }
            callback.onResult(cachedProducts, ((z7_2) app.util.Lists.fromEnd(items, -1)).n(), cachedProducts.size(), session.o().n());
            return;
        }
        // Without refresh, the callback gets a new empty list, a null position and a count of 0,
        // along with the current session flag.
        callback.onResult(new x0_2<>(), null, 0, session.o().n());
    }
}
