/*
 * Collects an e-mail and password and signs in through CheckoutApi.signIn, showing the progress
 * bar during the call and moving the result onto the UI thread. A success, here or when the
 * sign-up screen returns RESULT_OK, hands the activity to ActionRunner; continueLogin is where the
 * screen returns "from" and "menuId" to its caller and closes. A failure re-enables the login
 * button and shows the first result as a message, or a generic error. startAltLogin offers the
 * shop's web sign-in page instead.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.matkit.base.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitEditText;
import com.matkit.base.view.ShopneyProgressBar;

import app.api.CheckoutApi;
import app.callback2.LoginClickListener;
import app.callback2.LoginFormClickListener;
import app.launch.ActionRunner;
import app.ui.AlertDialogBuilder;
import app.ui.FilterUtils;
import io.realm.n0_2;

/** Sign in with e-mail and password. Extras: "from" (order, basket, loyalty, ...), "menuId". */
public class CommonLoginActivity extends MatkitBaseActivity {
    /** Request code of the sign-up screen (as the loyalty pages open it). */
    private static final int SIGN_UP = 500;
    public MatkitEditText emailField;
    public MatkitEditText passwordField;
    public MatkitButton loginButton;
    public MatkitButton altLoginButton;
    public ShopneyProgressBar progressBar;
    /**
     * Read from the launching intent, passed on to sign-up and echoed in the result; null when not
     * given.
     */
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        from = getIntent().getStringExtra("from");
        emailField = findViewById(R.id.emailEt);
        passwordField = findViewById(R.id.passwordEt);
        loginButton = findViewById(R.id.loginBtn);
        altLoginButton = findViewById(R.id.altLoginBtn);
        progressBar = findViewById(R.id.progressBar);
        // The listener classes pick their action by the number given: LoginFormClickListener 1 for
        // the login button and 0 for forgot password, LoginClickListener 0 for the alternative
        // login and 1 for back.
        loginButton.setOnClickListener(new LoginFormClickListener(this, 1));
        findViewById(R.id.forgotPasswordTv).setOnClickListener(new LoginFormClickListener(this, 0));
        altLoginButton.setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.backIv).setOnClickListener(new LoginClickListener(this, 1));
        // from is forwarded to sign-up, and its answer comes back under SIGN_UP.
        findViewById(R.id.signUpTv).setOnClickListener(v ->
                startActivityForResult(new Intent(this, CommonSignUpActivity.class).putExtra("from", from), SIGN_UP));
    }

    /** Sign-up closes with RESULT_OK once the new customer is signed in: the sign-in goes on as after the form. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_UP && resultCode == RESULT_OK) {
            new ActionRunner(this).run();
        }
    }

    /** Signs in with the given e-mail and password, or with the typed ones when they are null. */
    public void login(String email, String password) {
        // Shown before the call and hidden when the answer arrives, whether it succeeded or not.
        progressBar.setVisibility(View.VISIBLE);
        // A null argument means the typed field is used, so a caller can sign in with given
        // credentials or with the form.
        CheckoutApi.signIn(email != null ? email : String.valueOf(emailField.getText()),
                password != null ? password : String.valueOf(passwordField.getText()),
                (success, results) -> runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (success) {
                        new ActionRunner(this).run();
                        return;
                    }
                    loginButton.setEnabled(true);
                    // The first result is shown when there is one and it is non-null; an empty or
                    // null result array, or a null first entry, falls back to the generic error
                    // string.
                    new AlertDialogBuilder(this).showMessage(results != null && results.length > 0 && results[0] != null
                                    ? String.valueOf(results[0]) : getString(R.string.ann_error_has_occured),
                            getString(R.string.button_title_ok).toUpperCase(), null, false);
                }));
    }

    /** Signing in is done: the caller gets RESULT_OK and this screen closes. */
    public void continueLogin() {
        AppUtils.hideKeyboard(this);
        // menuId is copied straight from the launching intent and is null if none was given.
        setResult(RESULT_OK, new Intent().putExtra("from", from).putExtra("menuId", getIntent().getStringExtra("menuId")));
        finish();
    }

    /** Opens the shop's own sign-in page, whose links come back to the app's screens. */
    public void startAltLogin() {
        String url = "https://" + FilterUtils.getShop(n0_2.b0()).getDomain() + "/account/login";
        // fromWebToNative is set for CommonShowcaseUrlActivity; this screen does not finish, so it
        // stays underneath.
        startActivity(new Intent(this, CommonShowcaseUrlActivity.class).putExtra("url", url).putExtra("fromWebToNative", true));
    }
}
