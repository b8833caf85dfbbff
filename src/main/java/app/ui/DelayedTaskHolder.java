package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.api.StatusCallback;
import app.task.DispatchRunnable;

/** CheckoutWebViewClient2's answer of "is the checkout complete": handed to the main thread (DispatchRunnable 16). */
public class DelayedTaskHolder implements StatusCallback {
    public final CheckoutWebViewClient2 source;

    public DelayedTaskHolder(CheckoutWebViewClient2 source) {
        this.source = source;
    }

    @Override
    public void onResult(boolean complete, Object... results) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, complete));
    }
}
