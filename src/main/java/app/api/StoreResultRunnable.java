/*
 * Dispatches on the runtime type of target, which the public constructor used decides; every
 * constructor funnels into the private one that stores three Objects. The casts in run assume the
 * argument types that each constructor was given.
 */
package app.api;

import android.app.AlertDialog;

import app.model.Page;
import app.ui.BooleanCallback;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.shopify.buy3.b_2.i2_2;
import com.shopify.buy3.b_2.o8_2;
import com.shopify.buy3.b_2.p8_2;
import com.shopify.buy3.b_2.s6_2;
import com.shopify.buy3.b_2.u7_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishes Storefront results on the main thread: a collection read by
 * handle is mapped and stored; the products of a nodes query are mapped and stored for a callback
 * or for a load step of ProductHelper; and the language screen's dialog is closed with the screen.
 */
public final class StoreResultRunnable implements Runnable {
    public final Object target;
    public final Object result;
    public final Object extra;

    public StoreResultRunnable(t8.b_2 result, BooleanCallback callback, ArrayList collections) {
        this(callback, result, collections);
    }

    public StoreResultRunnable(t8.b_2 result, ResultCallback callback, p8_2 query) {
        this(callback, result, query);
    }

    public StoreResultRunnable(t8.b_2 result, StatusCallback callback, p8_2 query) {
        // A StatusCallback is wrapped as a ResultCallback through a method reference, so run
        // treats it like any other ResultCallback.
        this((ResultCallback) callback::onResult, result, query);
    }

    public StoreResultRunnable(ProductHelper helper, t8.b_2 result, p8_2 query) {
        this(helper, (Object) result, query);
    }

    public StoreResultRunnable(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog, Object[] results) {
        this(activity, (Object) dialog, results);
    }

    private StoreResultRunnable(Object target, Object result, Object extra) {
        this.target = target;
        this.result = result;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (target instanceof CommonChooseLanguageAndCurrencyActivity) {
            ((AlertDialog) result).dismiss();
            ((CommonChooseLanguageAndCurrencyActivity) target).onBackPressed();
            return;
        }
        // A BooleanCallback target came from the ArrayList constructor, so extra is the list of
        // collections.
        if (target instanceof BooleanCallback) {
            i2_2 collection = (i2_2) ((o8_2) ((t8.b_2.b_3) result).a.b).e("collection");
            // No collection in the answer, for example for an unknown handle, ends with false and
            // stores nothing.
            if (collection == null) {
                ((BooleanCallback) target).onResult2(false);
                return;
            }
            ArrayList collections = (ArrayList) extra;
            collections.add(StorefrontMapper.mapCollection(collection, MatkitApplication.instance.categories));
            // The whole accumulated list is saved, and its flag is posted to the main thread.
            FilterUtils.saveCollections(collections, new MainThreadFlagCallback((BooleanCallback) target));
            return;
        }
        // For a ProductHelper target, the store result only re-checks completion, and its flag and
        // products are ignored.
        ResultCallback callback = target instanceof ProductHelper
                ? (success, results) -> ((ProductHelper) target).checkCompleted() : (ResultCallback) target;
        // Fails when the result is not a b_3, or when a.a is set and hasUsableData finds no data;
        // a b_3 with a.a set but with data present still goes on.
        if (!(result instanceof t8.b_2.b_3) || ((t8.b_2.b_3) result).a.a && !ProductHelper.hasUsableData((t8.b_2) result)) {
            ErrorReporter.report(extra, result, "Shopify", "getShopifyProductsByIds", null);
            callback.onResult(false);
            return;
        }
        List<Page> products = new ArrayList<>();
        for (s6_2 node : ((o8_2) ((t8.b_2.b_3) result).a.b).r()) {
            // Null nodes and nodes that map to null are skipped, so products can hold fewer
            // entries than there were nodes.
            Page product = node == null ? null : StorefrontMapper.mapProduct((u7_2) node);
            if (product != null) {
                products.add(product);
            }
        }
        FilterUtils.saveProducts(products, callback);
    }
}
