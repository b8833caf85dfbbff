/*
 * Forwards a review-creation result to the UI thread of CommonCreateReviewListActivity, passing
 * this callback, the stored AlertDialog and the success flag to a DispatchRunnable.
 */
package app.callback2;

import android.app.AlertDialog;

import androidx.annotation.Nullable;

import com.matkit.base.activity.CommonCreateReviewListActivity;

import app.api.ResultCallback;
import app.dispatch.DispatchRunnable;

public class CreateReviewResultCallback implements ResultCallback {
    public final CommonCreateReviewListActivity activity;
    public final AlertDialog dialog;

    public CreateReviewResultCallback(CommonCreateReviewListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        activity.runOnUiThread(new DispatchRunnable(this, this.dialog, success));
    }
}
