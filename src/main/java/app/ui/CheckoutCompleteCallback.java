/*
 * Receives the completion answer, possibly on a background thread, and moves it to the main looper
 * by posting a DispatchRunnable that carries this callback and the flag.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.api.StatusCallback;
import app.task.DispatchRunnable;

/** ShippingWebViewClient's answer of "is the checkout complete": on the main thread, when it is, DispatchRunnable runs CartLoader 2 s later. */
public class CheckoutCompleteCallback implements StatusCallback {
    /**
     * Public so that DispatchRunnable, which is given this callback, can reach the checkout
     * client.
     */
    public final ShippingWebViewClient source;

    public CheckoutCompleteCallback(ShippingWebViewClient source) {
        this.source = source;
    }

    @Override
    public void onResult(boolean complete, Object... results) {
        // Only the flag is passed on; any extra results are dropped.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, complete));
    }
}
