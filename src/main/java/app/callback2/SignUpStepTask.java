/*
 * Runs two steps of the sign-up screen, picked by mode: mode 0 puts the screen into its busy state
 * before the request, and any other mode reads the entered credentials and signs in, with
 * SignUpCallback handling the answer.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonSignUpActivity;

import app.api.CheckoutApi;
import app.signup.SignUpCallback;

/**
 * Mode 0 starts a sign-up request (button off, progress on). Mode 1 signs the new customer in
 * with the entered e-mail and password, and the screen closes when that is done.
 */
public final class SignUpStepTask implements Runnable {
    public final CommonSignUpActivity activity;
    public final int mode;

    public SignUpStepTask(CommonSignUpActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.signUpButton.setEnabled(false);
            activity.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        // String.valueOf turns each field's text into a plain string, giving "null" for a null
        // text.
        CheckoutApi.signIn(String.valueOf(activity.emailField.getText()),
                String.valueOf(activity.passwordField.getText()),
                new SignUpCallback(activity));
    }
}
