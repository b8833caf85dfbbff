/*
 * Signs in to the app backend for a preview: submit reads the two fields into a
 * ShopneyMobileLoginDto, hides the keyboard, disables the button, shows the progress bar and calls
 * loginMobileAsync. The answer goes through LoginCallback to a LoginResultListener holding this
 * activity. A call that cannot be started is fed to the same callback as a failure. continueLogin
 * replaces this screen with LiveConfigActivity.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitEditText;
import com.matkit.base.view.ShopneyProgressBar;

import java.util.UUID;

import app.api.LoginCallback;
import app.callback.ClickHandler;
import app.ui.LoginListener;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.model.ShopneyMobileLoginDto;

/** Preview sign-in to the app backend; on success the live config of the app is opened. */
public class CommonPreviewLoginActivity extends MatkitBaseActivity {
    public MatkitEditText emailField;
    public MatkitEditText passwordField;
    public MatkitButton loginButton;
    public ShopneyProgressBar progressBar;

    /** Receives the backend's answer (LoginCallback hands it to this activity's UI thread). */
    public static final class LoginResultListener implements LoginListener {
        /**
         * Strong reference to the activity, set in the constructor and kept for as long as the
         * listener lives.
         */
        public final CommonPreviewLoginActivity this$0;

        public LoginResultListener(CommonPreviewLoginActivity activity) {
            this.this$0 = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_login);
        emailField = findViewById(R.id.emailEt);
        passwordField = findViewById(R.id.passwordEt);
        loginButton = findViewById(R.id.loginBtn);
        progressBar = findViewById(R.id.progressBar);
        loginButton.setOnClickListener(new ClickHandler(this));
    }

    public void submit() {
        AppUtils.hideKeyboard(this);
        ShopneyMobileLoginDto dto = new ShopneyMobileLoginDto();
        dto.email = String.valueOf(emailField.getText());
        dto.password = String.valueOf(passwordField.getText());
        // Disabled before the call, so a second tap cannot send a second request while this one
        // runs.
        loginButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        LoginResultListener listener = new LoginResultListener(this);
        // A new random UUID string is made for every attempt, so no two submits share one.
        LoginCallback callback = new LoginCallback(dto, UUID.randomUUID().toString(), listener);
        try {
            new AuthenticationEndpointsApi(MatkitApplication.instance.apiClient).loginMobileAsync(dto, callback);
        } catch (ApiException e) {
            // Same failure path as a failed request, with status 0 and no headers.
            callback.onFailure(e, 0, null);
        }
    }

    /** Signed in: the live config of the previewed app is opened in place of this screen. */
    public void continueLogin() {
        startActivity(new Intent(this, LiveConfigActivity.class));
        // finish() takes this screen off the stack, so back from the live config does not return
        // to sign-in.
        finish();
    }
}
