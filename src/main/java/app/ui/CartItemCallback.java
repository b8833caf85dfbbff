/*
 * Takes a cart item result from a background callback, then saves an item and forwards it to the
 * wrapped callback on the main thread. On success the first result is used. Otherwise the item
 * given at construction is saved and passed on instead, so the caller always receives an item.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.api.ResultCallback;
import app.model.CartItem2;

public class CartItemCallback implements ResultCallback {

    public final ResultCallback callback;
    public final CartItem2 item;

    public CartItemCallback(ResultCallback callback, CartItem2 item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                if (success) {
                    FilterUtils.saveCartItem((CartItem2) results[0]);
                    callback.onResult(true, results[0]);
                } else {
                    FilterUtils.saveCartItem(item);
                    callback.onResult(true, item);
                }
            }
        };
        mainHandler.post(myRunnable);
    }
}
