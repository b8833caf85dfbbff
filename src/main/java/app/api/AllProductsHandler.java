/*
 * Handles the answer to a product-list query. invoke receives a t8.b_2, and a t8.b_2.b_3 whose a.a
 * flag is clear, or that ProductHelper.hasUsableData accepts, goes to ProductsResultTask on the
 * activity's UI thread. That task also gets the product list, the category data and the callback.
 * Every other outcome is sent to ErrorReporter with the query under the getAllShopifyProducts
 * label, and the callback is then answered through a runnable on the UI thread.
 */
package app.api;

import android.app.Activity;

import app.launch.ActionRunner;
import app.loaders.ProductsResultTask;
import app.model.CategoryData;
import app.ui.ListResultCallback;

public final class AllProductsHandler implements kotlin.jvm.functions.Function1 {
    public final com.shopify.buy3.b_2.p8_2 client;
    public final Activity activity;
    public final ListResultCallback store;
    public final io.realm.x0_2 products;
    public final CategoryData collections;

    public AllProductsHandler(com.shopify.buy3.b_2.p8_2 query, Activity activity, ListResultCallback listResultCallback, io.realm.x0_2 productList, CategoryData categoryData) {
        this.client = query;
        this.activity = activity;
        this.store = listResultCallback;
        this.products = productList;
        this.collections = categoryData;
    }

    @Override
    public final Object invoke(Object obj) {
        com.shopify.buy3.b_2.p8_2 query = this.client;
        t8.b_2 result = (t8.b_2) obj;
        if (result instanceof t8.b_2.b_3) {
            t8.b_2.b_3 success = (t8.b_2.b_3) result;
            // A t8.b_2.b_3 result goes to ProductsResultTask if its a.a flag is clear or
            // ProductHelper.hasUsableData accepts it. Otherwise it is reported and ErrorNotifier
            // runs.
            if (!success.a.a || ProductHelper.hasUsableData(result)) {
                this.activity.runOnUiThread(new ProductsResultTask(this.products, result, this.activity, this.collections, this.store));
            } else {
                ErrorReporter.report(query, result, "Shopify", "getAllShopifyProducts", null);
                this.activity.runOnUiThread(new ErrorNotifier(this.store, 0));
            }
        } else {
            // A result that is not a t8.b_2.b_3 at all ends in ActionRunner instead of
            // ErrorNotifier, so the two failure paths reach the callback through different
            // runnables.
            ErrorReporter.report(query, result, "Shopify", "getAllShopifyProducts", null);
            this.activity.runOnUiThread(new ActionRunner(this.store));
        }
        return kotlin.Unit.INSTANCE;
    }
}
