/*
 * A Runnable that checks a Storefront nodes result, maps its nodes to Page objects with the app
 * config and saves them through FilterUtils. It then reports success together with the products
 * and the caller's id map.
 */
package app.work;

import java.util.LinkedHashMap;

import com.matkit.MatkitApplication;

import app.api.ErrorReporter;
import app.api.ProductHelper;
import app.api.ResultCallback;
import app.model.Page;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

/** Stores the products of a nodes(ids) answer (the basket's), then hands them over with the id map. */
public final class BatchProductsTask implements Runnable {
    public final t8.b_2 result;
    public final LinkedHashMap map;
    public final ResultCallback callback;
    public final com.shopify.buy3.b_2.p8_2 query;

    public BatchProductsTask(t8.b_2 result, LinkedHashMap map, ResultCallback callback, com.shopify.buy3.b_2.p8_2 query) {
        this.result = result;
        this.map = map;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        // Fails when result is not a t8.b_2.b_3, or when its a.a is true and
        // ProductHelper.hasUsableData finds nothing usable; a result with a.a true and usable data
        // still goes on.
        if (!(result instanceof t8.b_2.b_3) || ((t8.b_2.b_3) result).a.a && !ProductHelper.hasUsableData(result)) {
            // The failure is reported with the query and the result before false is returned.
            ErrorReporter.report(query, result, "Shopify", "getShopifyProductsByIds", null);
            callback.onResult(false);
            return;
        }
        io.realm.x0_2<Page> products = StorefrontMapper.mapAll(
                ((com.shopify.buy3.b_2.o8_2) ((t8.b_2.b_3) result).a.b).r(), MatkitApplication.instance.appConfig);
        // The callback gets the save's success, the mapped products and the map that was passed
        // in; the results argument of the save is not used.
        FilterUtils.saveProducts(products, (success, results) -> callback.onResult(success, products, map));
    }
}
