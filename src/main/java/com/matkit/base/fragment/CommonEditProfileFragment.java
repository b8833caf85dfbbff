/*
 * Reuses the sign-up layout as a profile form: the e-mail field holds the phone, the password
 * field is hidden, and the stored customer fills the fields. Saving builds a customerUpdate
 * mutation from the access token and the three typed values and sends it through the app's graph
 * client. On the UI thread it then either stores the new values locally and runs TaskRunnable with
 * this fragment, or shows the first user error in a dialog. Back hides the keyboard before
 * TaskRunnable runs with the activity.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitEditText;
import com.shopify.buy3.b_2;

import java.util.List;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.model.Customer;
import app.ui.AlertDialogBuilder;
import app.ui.FilterUtils;
import io.realm.n0_2;

/** Edits the customer's name and phone (customerUpdate); TaskRunnable kind 25 confirms. */
public class CommonEditProfileFragment extends BaseFragment {
    public MatkitEditText firstNameField;
    public MatkitEditText lastNameField;
    public MatkitEditText phoneField;
    public MatkitButton saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sign_up, container, false);
        // Requires a stored customer, because the fields below read it directly.
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        firstNameField = view.findViewById(R.id.firstNameEt);
        lastNameField = view.findViewById(R.id.lastNameEt);
        phoneField = view.findViewById(R.id.emailEt);
        phoneField.setHint(R.string.hint_phone);
        view.findViewById(R.id.passwordEt).setVisibility(View.GONE);
        firstNameField.setText(customer.firstName);
        lastNameField.setText(customer.lastName);
        phoneField.setText(customer.phone);
        saveButton = view.findViewById(R.id.signUpBtn);
        saveButton.setText(R.string.button_title_save);
        saveButton.setOnClickListener(v -> save(customer));
        view.findViewById(R.id.backIv).setOnClickListener(v -> {
            finishEditing();
            new TaskRunnable(getActivity()).run();
        });
        return view;
    }

    public void save(Customer customer) {
        // The button stays disabled until the answer is handled on the UI thread, so a second tap
        // cannot send a second update meanwhile.
        saveButton.setEnabled(false);
        String first = String.valueOf(firstNameField.getText());
        String last = String.valueOf(lastNameField.getText());
        String phone = String.valueOf(phoneField.getText());
        // The mutation text is built in order. Field names and punctuation are appended directly,
        // and the token and each typed value pass through w8.g_2.a between them. The selection
        // asks only for the customer id and the user errors.
        b_2.q6_2 mutation = b_2.a(AppUtils.getDirectives(), m -> {
            m.b("customerUpdate(customerAccessToken:");
            w8.g_2.a(m.a, customer.getAccessToken());
            m.a.append(",customer:{firstName:");
            w8.g_2.a(m.a, first);
            m.a.append(",lastName:");
            w8.g_2.a(m.a, last);
            m.a.append(",phone:");
            w8.g_2.a(m.a, phone);
            m.a.append("}){customer{id},customerUserErrors{field,message}}");
        });
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation)).d(result -> {
            String error = null;
            // Only a t8.b_2.b_3 result whose inner a flag is false is searched for user errors;
            // any other result becomes the generic error text. An update with no user errors
            // leaves error null, and null counts as success.
            if (result instanceof t8.b_2.b_3 && !((t8.b_2.b_3) result).a.a) {
                List<?> errors = (List<?>) ((w8.a_2) ((t8.b_2.b_3) result).a.b.e("customerUpdate")).e("customerUserErrors");
                if (errors != null && !errors.isEmpty()) {
                    // Only the first error's message is shown: with two field errors, the user
                    // sees the first.
                    error = String.valueOf(((w8.a_2) errors.get(0)).e("message"));
                }
            } else {
                error = getString(R.string.ann_error_has_occured);
            }
            // Copied into an effectively final local so the UI-thread lambda can capture it.
            String message = error;
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    saveButton.setEnabled(true);
                    if (message == null) {
                        // The local record changes only after the server accepted the update, and
                        // the stored e-mail is kept unchanged.
                        FilterUtils.saveCustomer(n0_2.b0(), customer.getId(), first, last, customer.getEmail(), phone);
                        new TaskRunnable(this).run();
                    } else {
                        new AlertDialogBuilder(getActivity()).showMessage(message, getString(R.string.button_title_ok).toUpperCase(), null, false);
                    }
                });
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Editing is over: the keyboard goes. */
    public void finishEditing() {
        AppUtils.hideKeyboard(getActivity());
    }
}
