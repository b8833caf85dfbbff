/*
 * Closes screens of the given activity in one of two modes. Mode 0 finishes the activity together
 * with every activity below it in the same task. Any other mode performs a back press, after
 * checking that the activity is not null.
 */
package app.ui;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.finishAffinity();
                break;
            default:
                Activity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$context");
                activity.onBackPressed();
                break;
        }
    }

    public FinishActivityRunnable(Activity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
        return;
    }

    public final int mode;
}
