/*
 * Handles two clicks on CommonLoginActivity, chosen by kind: 0 starts the alternative login, and
 * any other value acts as a back press.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonLoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    // Selects which of the two click handlers runs
    public final int kind;
    public final CommonLoginActivity activity;

    public LoginClickListener(CommonLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CommonLoginActivity activity = this.activity;
                // The button is disabled before the login starts, so further taps cannot start it
                // again until something enables the button.
                activity.altLoginButton.setEnabled(false);
                activity.startAltLogin();
                return;
            }
            default: {
                CommonLoginActivity activity = this.activity;
                activity.onBackPressed();
                return;
            }
        }
    }
}
