/*
 * Takes a status result and posts the follow-up to the main thread, where a BlogNavigationRunnable
 * dismisses the dialog and, on success, opens the next blog screen. mode decides which
 * BlogNavigationRunnable constructor is called, and that constructor's argument order fixes the
 * runnable's own mode.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.api.StatusCallback;

public final class AlertDialogCallback implements StatusCallback {
    public final int mode;
    public final AlertDialog dialog;
    public final Context context;
    public final Boolean finishActivity;

    @Override
    public final void onResult(boolean success, Object[] args) {
        // Mode 0 passes context before args, which selects the runnable's single-article
        // constructor. Any other mode passes args first and gets the blog article list.
        switch(this.mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new BlogNavigationRunnable(dialog, success, context, args, finishActivity));
                return;
            default:
                new Handler(Looper.getMainLooper()).post(new BlogNavigationRunnable(dialog, success, args, context, finishActivity));
        }
    }

    public AlertDialogCallback(AlertDialog dialog, Context context, Boolean finishActivity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.context = context;
        this.finishActivity = finishActivity;
    }
}
