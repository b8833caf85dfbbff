/*
 * Sign-up form for a shop customer account. onCreate binds four text fields and the sign-up
 * button, whose tap runs signUp. signUp checks the email and password on the device, runs
 * SignUpStepTask kind 0, builds a customerCreate mutation from the field values and sends it
 * through the application's graph client. Every answer ends in exactly one call of the
 * TaggedCallback's onResult: true on success, or false with an error message.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitEditText;
import com.matkit.base.view.ShopneyProgressBar;

import java.util.List;

import app.api.StatusCallback;
import app.callback.ClickHandler;
import app.callback2.SignUpStepTask;
import app.core.TaggedCallback;
import app.ui.AlertDialogBuilder;
import com.shopify.buy3.b_2;

/** Creates a shop customer account. Extra "from": basket, loyalty, ... */
public class CommonSignUpActivity extends MatkitBaseActivity {
    public MatkitEditText firstNameField;
    public MatkitEditText lastNameField;
    public MatkitEditText emailField;
    public MatkitEditText passwordField;
    public MatkitButton signUpButton;
    public ShopneyProgressBar progressBar;
    public RelativeLayout progressLayout;
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        from = getIntent().getStringExtra("from");
        firstNameField = findViewById(R.id.firstNameEt);
        lastNameField = findViewById(R.id.lastNameEt);
        emailField = findViewById(R.id.emailEt);
        passwordField = findViewById(R.id.passwordEt);
        signUpButton = findViewById(R.id.signUpBtn);
        progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.progressLayout);
        findViewById(R.id.backIv).setOnClickListener(new ClickHandler(this));
        signUpButton.setOnClickListener(v -> signUp());
    }

    /** Sends customerCreate; TaggedCallback (kind 12) takes the answer. */
    public void signUp() {
        AppUtils.hideKeyboard(this);
        String email = String.valueOf(emailField.getText());
        String password = String.valueOf(passwordField.getText());
        // Validation stops before any request is sent. The message depends on the password alone:
        // an empty password shows the password message even when the email is also invalid, and an
        // invalid email with a non-empty password shows the email message.
        if (!AppUtils.isValidEmail(email) || TextUtils.isEmpty(password)) {
            new AlertDialogBuilder(this).showMessage(getString(TextUtils.isEmpty(password)
                            ? R.string.login_alert_message_password_cannot_empty : R.string.application_alert_message_invalid_email),
                    getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        new SignUpStepTask(this, 0).run();
        // The mutation text is built in this order: each value follows its field name. The
        // selection asks for the new customer's id and for customerUserErrors, so rejected input
        // comes back as data, not as a failed call.
        b_2.q6_2 mutation = b_2.a(AppUtils.getDirectives(), m -> {
            m.b("customerCreate(input:{email:");
            w8.g_2.a(m.a, email);
            m.a.append(",password:");
            w8.g_2.a(m.a, password);
            m.a.append(",firstName:");
            w8.g_2.a(m.a, String.valueOf(firstNameField.getText()));
            m.a.append(",lastName:");
            w8.g_2.a(m.a, String.valueOf(lastNameField.getText()));
            m.a.append("}){customer{id},customerUserErrors{field,message}}");
        });
        StatusCallback callback = new TaggedCallback(this);
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation)).d(result -> {
            // This generic message is kept for every result that does not pass the check on the
            // next line.
            String error = getString(R.string.ann_error_has_occured);
            if (result instanceof t8.b_2.b_3 && !((t8.b_2.b_3) result).a.a) {
                w8.a_2 payload = (w8.a_2) ((t8.b_2.b_3) result).a.b.e("customerCreate");
                List<?> errors = (List<?>) payload.e("customerUserErrors");
                // A missing or empty customerUserErrors list counts as success. Otherwise only the
                // first error's message is reported.
                if (errors == null || errors.isEmpty()) {
                    callback.onResult(true, new Object[0]);
                    return kotlin.Unit.INSTANCE;
                }
                error = String.valueOf(((w8.a_2) errors.get(0)).e("message"));
            }
            callback.onResult(false, new Object[]{error});
            return kotlin.Unit.INSTANCE;
        });
    }
}
