/*
 * Routes an asynchronous result to one of three follow-up actions. The constructor used sets kind
 * to 0, 1 or 2 and stores its three arguments in the shared source, target and callback fields.
 * Kinds 0 and 1 hand the success flag and results to a TaskRunnable posted to the main looper, so
 * that work runs on the UI thread. Kind 2 works on the calling thread: it fills in a cart item's
 * translated texts and then passes the item on to another ResultCallback.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listener.CollectionProductsListener;
import app.model.CartItem2;
import app.callback.TaskRunnable;
import app.ui.WeglotTranslator;

public final class ProductDataCallback implements ResultCallback {
    /**
     * Each of these three fields holds a different type depending on kind, and onResult casts them
     * back to the types of the matching constructor.
     */
    public final Object callback;
    public final int kind;
    public final Object source;
    public final Object target;

    public ProductDataCallback(ProductHelper productHelper, List list, InitialDataConfigDto initialDataConfigDto) {
        this.kind = 0;
        this.source = productHelper;
        this.target = list;
        this.callback = initialDataConfigDto;
    }

    public ProductDataCallback(com.shopify.buy3.b_2.i2_2 collection, io.realm.x0_2 realm, CollectionProductsListener listener) {
        this.kind = 1;
        this.source = collection;
        this.target = realm;
        this.callback = listener;
    }

    public ProductDataCallback(ArrayList arrayList, CartItem2 cartItem, ResultCallback resultCallback) {
        this.kind = 2;
        this.source = arrayList;
        this.target = cartItem;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        switch (this.kind) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new TaskRunnable((ProductHelper) this.source, success, results, (List) this.target, (InitialDataConfigDto) this.callback));
                return;
            case 1:
                Object collection = this.source;
                Object realm = this.target;
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(success, (com.shopify.buy3.b_2.i2_2) collection, results, (io.realm.x0_2) realm, (CollectionProductsListener) this.callback));
                return;
            default:
                Object translationSource = this.source;
                CartItem2 cartItem = (CartItem2) this.target;
                ResultCallback resultCallback = (ResultCallback) this.callback;
                // The cart item is still reported as a success when no translation data arrived
                if (!success) {
                    resultCallback.onResult(true, cartItem);
                    return;
                }
                // On success the first result must be a JSONObject, and translationSource is the
                // ArrayList given to the third constructor.
                JSONObject jsonObject = (JSONObject) results[0];
                ArrayList translationList = (ArrayList) translationSource;
                // The translations parsed from the JSON go into the cart item's fast-action texts.
                WeglotTranslator.applyFastActionTranslations(cartItem, WeglotTranslator.applyTranslations(jsonObject, translationList));
                resultCallback.onResult(true, cartItem);
                return;
        }
    }
}
