/*
 * Adapts a ResultCallback to CommonBasketActivity. The constructor chosen fixes kind, and onResult
 * hands success, the stored flag and the result args to a task run on the UI thread. Kind 0 runs
 * BasketUpdateTask with mode 0 on the activity itself. Kind 1 runs BasketRefreshTask for a Holder
 * and reaches the UI thread through the Holder's activity.
 */
package app.callback2;

import com.matkit.base.activity.CommonBasketActivity;

import app.api.ResultCallback;

public final class BasketResultListener implements ResultCallback {
    // Selects which of the two callback bodies runs
    public final int kind;
    /**
     * Holds either a CommonBasketActivity or a Holder, and onResult casts it by kind, so the
     * object must match the constructor that set kind.
     */
    public final Object target;
    public final boolean flag;

    public BasketResultListener(CommonBasketActivity target, boolean flag) {
        kind = 0;
        this.target = target;
        this.flag = flag;
    }

    public BasketResultListener(CommonBasketActivity.Holder target, boolean flag) {
        kind = 1;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        switch (kind) {
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) this.target;
                boolean flag = this.flag;
                activity.runOnUiThread(new BasketUpdateTask(activity, success, flag, args, 0));
                return;
            }
            default: {
                CommonBasketActivity.Holder target = (CommonBasketActivity.Holder) this.target;
                boolean flag = this.flag;
                target.activity.runOnUiThread(new BasketRefreshTask(target, success, flag, args));
                return;
            }
        }
    }
}
