/*
 * Shows an e-mail field and hands the submit button to a ClickHandler built with this activity,
 * while back simply goes back.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.matkit.base.R;

import app.callback.ClickHandler;

/** Asks the shop to send a password-reset e-mail. */
public class CommonForgotPasswordActivity extends MatkitBaseActivity {
    /**
     * Set once in onCreate and null before it runs.
     */
    public EditText emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailText = findViewById(R.id.emailEt);
        findViewById(R.id.submitBtn).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
    }
}
