/*
 * Runs after a dialog closes; any non-zero mode finishes the builder's context as an Activity, so
 * that context must be one.
 */
package app.ui;

import android.app.Activity;

/** After a dialog closed: mode 0 runs the dialog's action, other modes close the dialog's screen. */
public final class ActivityRunnable implements Runnable {
    public final AlertDialogBuilder builder;
    public final int mode;

    public ActivityRunnable(AlertDialogBuilder builder, int mode) {
        this.builder = builder;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 0 with a null action does nothing.
        if (mode != 0) {
            ((Activity) builder.context).finish();
        } else if (builder.action != null) {
            builder.action.run();
        }
    }
}
