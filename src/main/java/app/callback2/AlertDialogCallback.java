/*
 * Receives a status result and hands it, with the activity and dialog, to a DialogResultRunnable
 * posted on the main looper, so the dialog is handled on the UI thread whatever thread calls
 * onResult. The callback's own mode picks the runnable's mode inversely: 0 becomes 1, and any
 * other value becomes 0.
 */
package app.callback2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.matkit.base.activity.MatkitBaseActivity;

import app.api.StatusCallback;

public final class AlertDialogCallback implements StatusCallback {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final int mode;
    public AlertDialogCallback(MatkitBaseActivity activity, AlertDialog dialog,int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        switch (mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(activity, dialog, success, results, 1));
                break;
            default:
                new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(activity, dialog, success, results, 0));
                break;
        }
    }
}
