/*
 * Saves a CartItem2 through FilterUtils.saveCartItem and then passes the same object to the
 * callback with success true.
 */
package app.ui;

import app.api.ResultCallback;
import app.model.CartItem2;

public class ResultPostRunnable implements Runnable {
    public final CartItem2 value;
    public final ResultCallback callback;

    public ResultPostRunnable(CartItem2 value, ResultCallback callback) {
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        FilterUtils.saveCartItem(value);
        callback.onResult(true, value);
    }
}
