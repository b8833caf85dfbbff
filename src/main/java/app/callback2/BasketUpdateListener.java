/*
 * Turns a StatusCallback result into UI-thread work on CommonBasketActivity. The result args are
 * never read, and success matters only when kind is not 0.
 */
package app.callback2;

import com.matkit.base.activity.CommonBasketActivity;

import app.api.StatusCallback;

public final class BasketUpdateListener implements StatusCallback {
    // Selects which of the two callback bodies runs
    public final int kind;
    public final CommonBasketActivity activity;

    public BasketUpdateListener(CommonBasketActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        switch (kind) {
            case 0: {
                CommonBasketActivity activity = this.activity;
                activity.runOnUiThread(new BasketViewTask(activity, 0));
                return;
            }
            default: {
                CommonBasketActivity activity = this.activity;
                // The button task with mode 2 runs whether or not the call succeeded, and the view
                // task with mode 2 follows only on success; both go through runOnUiThread, so the
                // button task runs first.
                activity.runOnUiThread(new BasketButtonTask(activity, 2));
                if (success) {
                    activity.runOnUiThread(new BasketViewTask(activity, 2));
                }
                return;
            }
        }
    }
}
