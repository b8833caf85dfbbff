package androidx.appcompat.widget;

import app.api.ResultCallback;

import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.adapter.ReviewListAdapter;

/**
 * R8-merged Runnables: reports a saved customer profile, redraws the review list after a failed
 * vote so the row can vote again, and closes the forgot-password screen after its dialog.
 */
public final class a_2 implements Runnable {
    public final Object target;

    public a_2(ResultCallback callback) {
        target = callback;
    }

    public a_2(ReviewListAdapter adapter) {
        target = adapter;
    }

    public a_2(CommonForgotPasswordActivity activity) {
        target = activity;
    }

    @Override
    public void run() {
        if (target instanceof ResultCallback) {
            ((ResultCallback) target).onResult(true);
        } else if (target instanceof ReviewListAdapter) {
            ((ReviewListAdapter) target).notifyDataSetChanged();
        } else {
            ((CommonForgotPasswordActivity) target).finish();
        }
    }
}
