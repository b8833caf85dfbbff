/*
 * Meant to run on the UI thread after a request: the progress dialog is always dismissed first,
 * then the outcome decides between an error dialog and closing the screen.
 */
package app.callback2;

import android.app.AlertDialog;

import com.matkit.base.R;
import com.matkit.base.activity.MatkitBaseActivity;

import app.ui.AlertDialogBuilder;

/**
 * Ends a request shown with a progress dialog: closes the dialog and shows a failure's message.
 * In mode 0 a success also closes the screen.
 */
public final class DialogResultRunnable implements Runnable {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] results;
    public final int mode;

    public DialogResultRunnable(MatkitBaseActivity activity, AlertDialog dialog, boolean success, Object[] results, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.results = results;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Dismissed on both outcomes, so no path leaves the progress dialog showing.
        dialog.dismiss();
        if (!success) {
            // The first result is shown as text when it exists and is non-null, and the generic
            // error string otherwise; e.g. results {"Invalid code"} shows that text with an
            // upper-cased OK button. A success in a nonzero mode leaves the screen open.
            new AlertDialogBuilder(activity).showMessage(results != null && results.length > 0 && results[0] != null
                    ? String.valueOf(results[0]) : activity.getString(R.string.ann_error_has_occured),
                    activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        } else if (mode == 0) {
            activity.finish();
        }
    }
}
