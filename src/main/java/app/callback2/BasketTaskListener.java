/*
 * Adapts a StatusCallback so that a result for CommonBasketActivity reaches the UI thread as a
 * BasketUpdateTask carrying success, the stored flag and the result args.
 */
package app.callback2;

import com.matkit.base.activity.CommonBasketActivity;

import app.api.StatusCallback;

public final class BasketTaskListener implements StatusCallback {
    // Selects which of the two callback bodies runs
    public final int kind;
    public final CommonBasketActivity activity;
    public final boolean flag;

    /**
     * kind is stored as given: 0 runs the task with mode 1, and every other value, not only 1,
     * takes the default branch and uses mode 2.
     */
    public BasketTaskListener(CommonBasketActivity activity, boolean flag, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        switch (kind) {
            case 0: {
                CommonBasketActivity activity = this.activity;
                boolean flag = this.flag;
                activity.runOnUiThread(new BasketUpdateTask(activity, success, flag, args, 1));
                return;
            }
            default: {
                CommonBasketActivity activity = this.activity;
                boolean flag = this.flag;
                activity.runOnUiThread(new BasketUpdateTask(activity, success, flag, args, 2));
                return;
            }
        }
    }
}
