/*
 * Click listener that dismisses the dialog held in the builder's dialogHolder. Every branch,
 * including default, calls the same dismiss, so the mode value never changes the outcome.
 */
package app.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialogBuilder builder;

    public DialogDismissListener(AlertDialogBuilder alertDialogBuilder, int mode) {
        this.mode = mode;
        this.builder = alertDialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.builder.dialogHolder.dialog.dismiss();
                return;
            case 1:
                this.builder.dialogHolder.dialog.dismiss();
                return;
            default:
                this.builder.dialogHolder.dialog.dismiss();
                return;
        }
    }
}
