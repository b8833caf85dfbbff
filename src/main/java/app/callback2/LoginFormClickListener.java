/*
 * Handles two clicks on CommonLoginActivity, chosen by kind: 0 opens CommonForgotPasswordActivity,
 * and any other value submits the email and password form. Submitting hides the keyboard and
 * disables the login button. If both fields hold text it calls login; otherwise it enables the
 * button again and shows one alert that names what is empty.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.util.AppUtils;

import com.matkit.base.R;
import app.ui.AlertDialogBuilder;

public final class LoginFormClickListener implements View.OnClickListener {
    // Selects which of the two click handlers runs
    public final int kind;
    public final CommonLoginActivity activity;

    public LoginFormClickListener(CommonLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity activity = this.activity;
                activity.startActivity(new Intent(activity, CommonForgotPasswordActivity.class));
                return;
            }
            default: {
                CommonLoginActivity activity = this.activity;
                AppUtils.hideKeyboard(activity);
                // The button stays disabled only on the path that calls login; the validation path
                // below enables it again before it shows the alert.
                activity.loginButton.setEnabled(false);
                // TextUtils.isEmpty treats null or zero-length text as empty, so a field that
                // holds only spaces counts as filled and goes on to login.
                if (!TextUtils.isEmpty(activity.emailField.getText()) && !TextUtils.isEmpty(activity.passwordField.getText())) {
                    activity.login(null, null);
                    return;
                }
                activity.loginButton.setEnabled(true);
                // How the alert is chosen: if both fields are empty, the please-fill message
                // shows; if only the email is empty, the email message shows; otherwise the
                // password must be the empty field, so the password message shows.
                if (TextUtils.isEmpty(activity.emailField.getText()) && TextUtils.isEmpty(activity.passwordField.getText())) {
                    new AlertDialogBuilder(activity)
                            .showMessage(activity.getString(R.string.application_alert_message_please_fill), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                } else {
                    if (TextUtils.isEmpty(activity.emailField.getText())) {
                        new AlertDialogBuilder(activity)
                                .showMessage(activity.getString(R.string.login_alert_message_email_cannot_empty), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        return;
                    }
                    new AlertDialogBuilder(activity)
                            .showMessage(activity.getString(R.string.login_alert_message_password_cannot_empty), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                }
                return;
            }
        }
    }
}
