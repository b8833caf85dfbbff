/*
 * Runs one of two steps of CommonSignUpActivity's sign-up flow, chosen by kind. Kind 0 enables the
 * sign-up button again and hides the progress bar. Any other kind records sign-up analytics. It
 * then either signs the new user in, when the activity was opened from loyalty, or runs
 * SignUpStepTask step 1 on the UI thread.
 */
package app.callback2;

import android.text.TextUtils;
import android.view.View;

import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.model.AnalyticsEvent;
import com.matkit.base.util.Analytics;

import app.api.CheckoutApi;
import app.signup.SignUpCallback;

public final class SignUpRunnable implements Runnable {
    // Selects which of the two runnable bodies runs
    public final int kind;
    public final CommonSignUpActivity activity;

    public SignUpRunnable(CommonSignUpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommonSignUpActivity activity = this.activity;
                activity.signUpButton.setEnabled(true);
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            default: {
                CommonSignUpActivity activity = this.activity;
                // record fires only when the activity was opened from the basket, but the general
                // SIGNUP event below is tracked on every path.
                if (!TextUtils.isEmpty(activity.from) && "basket".equals(activity.from)) {
                    Analytics.getInstance().record("signup");
                }
                Analytics analytics = Analytics.getInstance();
                // The Analytics singleton's shared event object is filled field by field and then
                // tracked; value is set to null so nothing left over from an earlier event goes
                // out with this one.
                analytics.event.action = AnalyticsEvent.EventAction.SIGNUP.toString();
                analytics.event.screen = AnalyticsEvent.EventScreen.APPLICATION.toString();
                analytics.event.platform = "ANDROID";
                analytics.event.value = null;
                analytics.trackEvent(analytics.event);
                // From loyalty, the user is signed in with the entered email and password and the
                // flow continues in SignUpCallback. Otherwise step task 1 runs on the UI thread.
                if (!TextUtils.isEmpty(activity.from) && activity.from.equals("loyalty")) {
                    // String.valueOf turns null field text into the string "null" instead of
                    // throwing, so this call always receives two non-null strings.
                    CheckoutApi.signIn(String.valueOf(activity.emailField.getText()),
                            String.valueOf(activity.passwordField.getText()),
                            new SignUpCallback(activity));
                } else {
                    activity.runOnUiThread(new SignUpStepTask(activity, 1));
                }
                return;
            }
        }
    }
}
