/*
 * Forwards a result to the main thread: each call posts a DispatchRunnable carrying this callback,
 * the success flag and the arguments.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.matkit.base.fragment.CommonShippingFragment;

import app.api.ResultCallback;
import app.dispatch.DispatchRunnable;

/** Hands the pickup locations to the shipping fragment on the main thread. */
public final class PickUpLocationsCallback implements ResultCallback {
    public final CommonShippingFragment fragment;

    public PickUpLocationsCallback(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        // A new main-looper Handler is made on every call, so onResult may itself be called from
        // any thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, success, args));
    }
}
