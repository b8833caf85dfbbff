/*
 * Moves the sign-up status onto the activity's UI thread by starting a DispatchRunnable with the
 * success flag; any extra results are ignored.
 */
package app.signup;

import androidx.annotation.Nullable;

import com.matkit.base.activity.CommonSignUpActivity;

import app.api.StatusCallback;
import app.task.DispatchRunnable;

/** The new customer is signed in (loyalty path): the sign-up screen closes (DispatchRunnable 5). */
public final class SignUpCallback implements StatusCallback {
    public final CommonSignUpActivity activity;

    public SignUpCallback(CommonSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it.
        activity.runOnUiThread(new DispatchRunnable(activity, success));
    }
}
