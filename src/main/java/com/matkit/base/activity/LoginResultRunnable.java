/*
 * Carries the outcome of one sign-in call back to the login screen: a success result, an error, or
 * neither. run first resets the progress bar and login button, so the screen is usable again on
 * every path. On success it stores the token on the application and continues with TaskRunnable;
 * otherwise it shows an alert.
 */
package com.matkit.base.activity;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.R;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.ui.AlertDialogBuilder;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** Ends the preview sign-in on the UI thread: keeps the token and goes on, or shows the error. */
public final class LoginResultRunnable implements Runnable {
    public final CommonPreviewLoginActivity.LoginResultListener listener;
    public final ShopneyMobileLoginSuccessDto result;
    public final ApiException error;

    public LoginResultRunnable(CommonPreviewLoginActivity.LoginResultListener listener, ShopneyMobileLoginSuccessDto result, ApiException error) {
        this.listener = listener;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        // this$0 on the listener is the login screen it belongs to; all UI work below goes through
        // it.
        CommonPreviewLoginActivity activity = listener.this$0;
        activity.progressBar.setVisibility(View.GONE);
        activity.loginButton.setEnabled(true);
        // A non-null result wins even when an error is also set, and the token is stored before
        // TaskRunnable runs.
        if (result != null) {
            MatkitApplication.instance.authToken = result.token;
            new TaskRunnable(activity).run();
            return;
        }
        // Falls back to the generic error text when there is no error or its message is null; no
        // action is passed for the button.
        new AlertDialogBuilder(activity).showMessage(error != null && error.getMessage() != null ? error.getMessage()
                        : activity.getString(R.string.ann_error_has_occured),
                activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
