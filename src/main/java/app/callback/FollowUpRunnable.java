/*
 * Performs one UI-thread follow-up, picked by the type of the object given to the constructor. A
 * callback gets onResult(true), an adapter is redrawn, and the forgot-password activity is
 * finished. No result arguments are passed along.
 */
package app.callback;

import app.api.ResultCallback;

import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.adapter.ReviewListAdapter;

/**
 * Runs on the UI thread after a result: reports a saved customer profile, redraws the review list
 * after a failed vote so the row can vote again, or closes the forgot-password screen after its
 * dialog.
 */
public final class FollowUpRunnable implements Runnable {
    public final Object target;

    public FollowUpRunnable(ResultCallback callback) {
        target = callback;
    }

    public FollowUpRunnable(ReviewListAdapter adapter) {
        target = adapter;
    }

    public FollowUpRunnable(CommonForgotPasswordActivity activity) {
        target = activity;
    }

    @Override
    public void run() {
        // Checks run in order, so any target that is neither a callback nor an adapter is cast to
        // the activity.
        if (target instanceof ResultCallback) {
            ((ResultCallback) target).onResult(true);
        } else if (target instanceof ReviewListAdapter) {
            ((ReviewListAdapter) target).notifyDataSetChanged();
        } else {
            ((CommonForgotPasswordActivity) target).finish();
        }
    }
}
