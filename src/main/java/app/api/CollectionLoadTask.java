/*
 * Handles one finished page load of products and decides whether to fetch another page or report
 * the list. run branches on kind, which is set by the constructor used. Kind 0 takes its
 * last-element value from request.n().n() and continues through
 * ProductHelper.loadMoreCollectionProducts with a String payload. Kind 1 takes it from the List
 * payload and continues through ProductHelper.loadMoreProducts. The same accumulator is passed
 * into each follow-up load, so items gather across pages until the count reaches
 * AppUtils.getMinimumItemCount() or the request flag is false, and only then does the callback get
 * the whole list.
 */
package app.api;

import android.app.Activity;

import com.matkit.base.util.AppUtils;

import java.util.List;

import app.model.CategoryData;
import app.ui.ListResultCallback;

public final class CollectionLoadTask implements Runnable {
    /**
     * Selects the branch in run: 0 comes from the i2_2 constructor and 1 from the w7_2
     * constructor. request and payload are stored as Object and cast back to the matching types
     * there.
     */
    public final int kind;
    public final boolean succeeded;
    public final Object[] results;
    /**
     * Growing list that each page of one load appends into; it is handed on to the next load and
     * finally to the callback.
     */
    public final io.realm.x0_2 accumulator;
    public final Object request;
    public final Activity activity;
    public final Object payload;
    public final ListResultCallback callback;
    public final CategoryData pager;

    public CollectionLoadTask(boolean succeeded, Object[] results, io.realm.x0_2 accumulator,
            com.shopify.buy3.b_2.i2_2 request, Activity activity, String payload, ListResultCallback callback,
            CategoryData pager) {
        this.kind = 0;
        this.succeeded = succeeded;
        this.results = results;
        this.accumulator = accumulator;
        this.request = request;
        this.activity = activity;
        this.payload = payload;
        this.callback = callback;
        this.pager = pager;
    }

    /**
     * Takes pager and callback in the opposite order from the other constructor, so callers must
     * match this argument order.
     */
    public CollectionLoadTask(boolean succeeded, Object[] results, io.realm.x0_2 accumulator,
            com.shopify.buy3.b_2.w7_2 request, Activity activity, List payload, CategoryData pager,
            ListResultCallback listener1) {
        this.kind = 1;
        this.succeeded = succeeded;
        this.results = results;
        this.accumulator = accumulator;
        this.request = request;
        this.activity = activity;
        this.payload = payload;
        this.pager = pager;
        this.callback = listener1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0:
            {
                // products of a collection
                final boolean success = this.succeeded;
                final Object[] t = this.results;
                final io.realm.x0_2 accumulator = this.accumulator;
                final com.shopify.buy3.b_2.i2_2 request = (com.shopify.buy3.b_2.i2_2) this.request;
                final Activity activity = this.activity;
                final String category = (String) this.payload;
                final ListResultCallback callback = this.callback;
                final CategoryData pager = this.pager;

                if (success) {
                    // On success, results must have at least one element, and that first element
                    // must be an x0_2 or null; a null page adds nothing but still goes through the
                    // continue-or-report check.
                    io.realm.x0_2 local_vals = (io.realm.x0_2) t[0];
                    if (local_vals != null) {
                        accumulator.addAll(local_vals);
                    }
                    // keep loading pages until enough items are collected or no page is left
                    if (request.n().o().n() && accumulator.size() < AppUtils.getMinimumItemCount()) {
                        ProductHelper.loadMoreCollectionProducts(activity,
                                ((com.shopify.buy3.b_2.z7_2) request.n().n().get(request.n().n().size() - 1)).n(),
                                category, callback, pager, accumulator);
                    } else {
                        callback.onResult(accumulator,
                                ((com.shopify.buy3.b_2.z7_2) request.n().n().get(request.n().n().size() - 1)).n(),
                                accumulator.size(), request.n().o().n());
                    }
                } else {
                    // On failure the callback gets a fresh empty list, null and 0, but the flag is
                    // still read from request, so request must be non-null even then.
                    callback.onResult(new io.realm.x0_2<>(), null, 0, request.n().o().n());
                }
                break;
            }
        default:
            {
                // product list page
                final boolean success = this.succeeded;
                final Object[] t = this.results;
                final io.realm.x0_2 accumulator = this.accumulator;
                final com.shopify.buy3.b_2.w7_2 request = (com.shopify.buy3.b_2.w7_2) this.request;
                final Activity activity = this.activity;
                List payload_v = (List) this.payload;
                final CategoryData pager = this.pager;
                final ListResultCallback callback = this.callback;

                if (success) {
                    io.realm.x0_2 local_vals = (io.realm.x0_2) t[0];
                    if (local_vals != null) {
                        accumulator.addAll(local_vals);
                    }
                    if (accumulator.size() < AppUtils.getMinimumItemCount() && request.o().n()) {
                        // The value passed on is n() of the last element of the payload list, so
                        // payload must be non-empty on success or get throws
                        // IndexOutOfBoundsException.
                        ProductHelper.loadMoreProducts(activity,
                                ((com.shopify.buy3.b_2.z7_2) payload_v.get(payload_v.size() - 1)).n(), pager, callback,
                                accumulator);
                    } else {
                        callback.onResult(accumulator,
                                ((com.shopify.buy3.b_2.z7_2) payload_v.get(payload_v.size() - 1)).n(),
                                accumulator.size(), request.o().n());
                    }
                } else {
                    callback.onResult(new io.realm.x0_2<>(), null, 0, request.o().n());
                }
                break;
            }
        }
    }
}
