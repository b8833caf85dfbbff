package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.api.StatusCallback;
import app.task.DispatchRunnable;

/** ShippingWebViewClient's answer of "is the checkout complete": handed to the main thread (DispatchRunnable 16). */
public class DelayedTaskHolder implements StatusCallback {
    public final ShippingWebViewClient source;

    public DelayedTaskHolder(ShippingWebViewClient source) {
        this.source = source;
    }

    @Override
    public void onResult(boolean complete, Object... results) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, complete));
    }
}
