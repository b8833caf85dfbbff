/*
 * Moves a checkout-completion status onto the main thread by posting a DispatchRunnable built from
 * this object and the boolean. Only the boolean is forwarded; the extra objects are not passed on.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.api.StatusCallback;
import app.task.DispatchRunnable;

public class MainThreadCallback implements StatusCallback {
    public final app.ui.CheckoutWebViewClient webClient;

    public MainThreadCallback(app.ui.CheckoutWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onResult(boolean complete, @Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, complete));
    }
}
