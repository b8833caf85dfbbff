/*
 * Bridges a background result to the address screen: the result may arrive on any thread, so the
 * success flag and arguments are wrapped in a DispatchRunnable and posted to the activity's UI
 * thread.
 */
package app.callback2;

import androidx.annotation.Nullable;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.api.ResultCallback;
import app.dispatch.DispatchRunnable;

/** Hands the pickup locations to the address screen on its UI thread. */
public final class DeliveryOptionsCallback implements ResultCallback {
    public final CommonChooseAdressActivity activity;

    public DeliveryOptionsCallback(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        activity.runOnUiThread(new DispatchRunnable(activity, success, args));
    }
}
