/*
 * Click listener that dismisses the dialog held by an AlertDialogBuilder. Mode 0 also posts
 * ActivityRunnable mode 0 half a second after the dismissal, through a Handler bound to the
 * clicking thread.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

public final class DialogDelayedDismissListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialogBuilder builder;

    public DialogDelayedDismissListener(AlertDialogBuilder alertDialogBuilder, int mode) {
        this.mode = mode;
        this.builder = alertDialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AlertDialogBuilder alertDialogBuilder = this.builder;
                alertDialogBuilder.dialogHolder.dialog.dismiss();
                new Handler().postDelayed(new ActivityRunnable(alertDialogBuilder, 0), 500);
                return;
            // Mode 1 and every other value only dismiss, with no follow-up runnable.
            case 1:
                this.builder.dialogHolder.dialog.dismiss();
                return;
            default:
                this.builder.dialogHolder.dialog.dismiss();
                return;
        }
    }
}
