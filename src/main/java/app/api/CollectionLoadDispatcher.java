/*
 * Receives a collection load result on whatever thread delivers it and hands it to a
 * CollectionLoadTask on the main thread. The two constructors tag the instance with kind and store
 * either a collection with a String or a w7_2 with a List; onResult unpacks the fields with
 * matching casts and picks the CollectionLoadTask overload for that pair.
 */
package app.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.model.CategoryData;
import app.ui.ListResultCallback;

/**
 * One callback class serving two call sites. kind is set only by the constructor and decides which
 * field types are valid and which branch of onResult runs.
 */
public final class CollectionLoadDispatcher implements ResultCallback {
    public final int kind;
    public final Activity activity;
    public final ListResultCallback cache;
    /**
     * data and value are typed Object because their types depend on kind; a wrong pairing surfaces
     * as a ClassCastException in onResult.
     */
    public final Object data;
    public final CategoryData listener;
    /**
     * The Realm object is not used here, only forwarded to the task.
     */
    public final io.realm.x0_2 realm;
    public final Object value;

    /**
     * kind 0: data must be an i2_2 and value a String. The casts in onResult rely on this pairing.
     */
    public CollectionLoadDispatcher(io.realm.x0_2 realm, com.shopify.buy3.b_2.i2_2 data, Activity activity, String value, ListResultCallback cache, CategoryData listener) {
        this.kind = 0;
        this.realm = realm;
        this.data = data;
        this.activity = activity;
        this.value = value;
        this.cache = cache;
        this.listener = listener;
    }

    /**
     * kind 1: data holds a w7_2 and value a List. listener and cache arrive in the opposite order
     * to the other constructor.
     */
    public CollectionLoadDispatcher(io.realm.x0_2 realm, com.shopify.buy3.b_2.w7_2 data, Activity activity, List value, CategoryData listener, ListResultCallback cache) {
        this.kind = 1;
        this.realm = realm;
        this.data = data;
        this.activity = activity;
        this.value = value;
        this.listener = listener;
        this.cache = cache;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        switch (this.kind) {
            case 0: {
                io.realm.x0_2 realm = this.realm;
                com.shopify.buy3.b_2.i2_2 collection = (com.shopify.buy3.b_2.i2_2) this.data;
                Activity activity = this.activity;
                String value = (String) this.value;
                // Kind 0 forwards cache before listener, the reverse of the kind 1 call below.
                ListResultCallback listResultCallback = this.cache;
                CategoryData categoryData = this.listener;
                // Posting to the main looper runs the task on the UI thread, whatever thread
                // delivered the result. success and results pass through unchanged.
                new Handler(Looper.getMainLooper()).post(new CollectionLoadTask(success, results, realm, collection, activity, value, listResultCallback, categoryData));
                return;
            }
            // Any kind other than 0 lands here, so this branch assumes the kind 1 field types.
            default: {
                io.realm.x0_2 realm = this.realm;
                com.shopify.buy3.b_2.w7_2 data = (com.shopify.buy3.b_2.w7_2) this.data;
                Activity activity = this.activity;
                List list = (List) this.value;
                CategoryData categoryData = this.listener;
                ListResultCallback listResultCallback = this.cache;
                // The task receives listener before cache here, matching the constructor order for
                // kind 1.
                new Handler(Looper.getMainLooper()).post(new CollectionLoadTask(success, results, realm, data, activity, list, categoryData, listResultCallback));
                return;
            }
        }
    }
}
