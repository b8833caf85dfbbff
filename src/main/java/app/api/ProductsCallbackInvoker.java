/*
 * Handles the response of a Shopify request as a Kotlin Function1, with kind choosing one of two
 * flows and the shared fields reinterpreted for each flow. Kind 0 posts a LoginSuccessTask to the
 * main looper, carrying the response with the captured client, callback, inputs, attribute value
 * and date. Kind 1 checks a category-products response and ends in one of three outcomes: an error
 * report with an all-null result, an ErrorNotifier, or a CollectionLoader that receives the
 * collection.
 */
package app.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.joda.time.DateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.CategoryData;
import t8.b_2;
import w8.a_2;
import app.ui.ListResultCallback;

public final class ProductsCallbackInvoker implements Function1 {
    public final com.shopify.buy3.b_2.p8_2 client;
    public final String categoryId;
    public final Object context;
    public final Object extra;
    public final int kind;
    public final Object target;
    public final Object value;

    public ProductsCallbackInvoker(com.shopify.buy3.b_2.p8_2 client, ListResultCallback target, Activity context, io.realm.x0_2 extra, String categoryId, CategoryData value) {
        this.kind = 1;
        this.client = client;
        this.target = target;
        this.context = context;
        this.extra = extra;
        this.categoryId = categoryId;
        this.value = value;
    }

    public ProductsCallbackInvoker(b_2 target, com.shopify.buy3.b_2.p8_2 client, StatusCallback context, com.shopify.buy3.b_2.z2_2[] extra, String categoryId, DateTime value) {
        this.kind = 0;
        this.target = target;
        this.client = client;
        this.context = context;
        this.extra = extra;
        this.categoryId = categoryId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                b_2 target = (b_2) this.target;
                com.shopify.buy3.b_2.p8_2 client = this.client;
                StatusCallback callback = (StatusCallback) this.context;
                com.shopify.buy3.b_2.z2_2[] inputs = (com.shopify.buy3.b_2.z2_2[]) this.extra;
                String cartAttributeValue = this.categoryId;
                DateTime date = (DateTime) this.value;
                b_2 response = (b_2) result;
                // Kind 0 does no checking here, and the raw response goes to LoginSuccessTask on
                // the main thread.
                new Handler(Looper.getMainLooper()).post(new LoginSuccessTask(response, target, client, callback, inputs, cartAttributeValue, date));
                return Unit.INSTANCE;
            }
            default: {
                com.shopify.buy3.b_2.p8_2 client = this.client;
                ListResultCallback cache = (ListResultCallback) this.target;
                Activity activity = (Activity) this.context;
                io.realm.x0_2 realm = (io.realm.x0_2) this.extra;
                String categoryId = this.categoryId;
                CategoryData categoryData = (CategoryData) this.value;
                b_2 response = (b_2) result;
                if (response instanceof b_2.b_3) {
                    b_2.b_3 success = (b_2.b_3) response;
                    // When the response's a.a flag is set and ProductHelper.hasUsableData rejects
                    // it, the call is reported and the cache gets four nulls at once on the
                    // invoking thread, not through runOnUiThread. A set flag with usable data
                    // still continues to the branch below.
                    if (success.a.a && !ProductHelper.hasUsableData(response)) {
                        ErrorReporter.report(client, response, "Shopify", "getProductsByShopifyCategoryId", null);
                        cache.onResult(null, null, null, null);
                    } else {
                        a_2 data = success.a.b;
                        if (data == null) {
                            ErrorReporter.report(client, response, "Shopify", "getProductsByShopifyCategoryId", null);
                            cache.onResult(null, null, null, null);
                        } else {
                            // The data is unwrapped through o8_2.q() into an i2_2 collection. A
                            // null collection, or one whose n() is null, gives ErrorNotifier code
                            // 1 instead of loading.
                            com.shopify.buy3.b_2.i2_2 collection = (com.shopify.buy3.b_2.i2_2) ((com.shopify.buy3.b_2.o8_2) data).q();
                            if (collection == null || collection.n() == null) {
                                activity.runOnUiThread(new ErrorNotifier(cache, 1));
                            } else {
                                // CollectionLoader runs on the UI thread with the realm, activity,
                                // category id, cache and category data captured at construction.
                                activity.runOnUiThread(new CollectionLoader(realm, collection, activity, categoryId, cache, categoryData));
                            }
                        }
                    }
                } else {
                    // A failed call is logged and ends the load with all nulls on the UI thread.
                    ErrorReporter.report(client, response, "Shopify", "getProductsByShopifyCategoryId", null);
                    activity.runOnUiThread(new ErrorNotifier(cache, 2));
                }
                // Every path returns Unit.INSTANCE, so results reach callers only through the
                // callbacks.
                return Unit.INSTANCE;
            }
        }
    }
}
