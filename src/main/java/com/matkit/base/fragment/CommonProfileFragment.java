/*
 * Builds the account screen as a vertical button column added to the message layout, and rebuilds
 * it on every resume so sign-in, sign-out or edits made elsewhere appear. showCustomer reads the
 * stored customer, clears the buttons and adds one button per action through action; sign-out logs
 * out and redraws at once. The language-and-currency button opens a chooser for result 800, and
 * onActivityResult applies the currency and store it returns. Account deletion goes through
 * ApplicationConfigEndpointsApi, and both its answer and a failure to start it go to
 * DispatchRunnable.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonChooseCurrencyActivity;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.SplashActivity;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;

import java.util.UUID;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.api.CustomerInfoCallback;
import app.model.CurrencyItem;
import app.model.Customer;
import app.task.DispatchRunnable;
import app.ui.FilterUtils;
import io.realm.n0_2;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.CustomerInfoRequestDto;

/**
 * The customer's account: name and e-mail, edit profile, address book, language and currency,
 * sign out, delete the account; signed out, the way to sign in. On opening, the customer is
 * reported to the backend.
 */
public class CommonProfileFragment extends BaseFragment {
    public MatkitTextView nameText;
    public LinearLayout actions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message, container, false);
        view.findViewById(R.id.closeIv).setVisibility(View.GONE);
        nameText = view.findViewById(R.id.titleTv);
        actions = new LinearLayout(getActivity());
        actions.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) view.findViewById(R.id.contentLy)).addView(actions);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showCustomer();
        new TaskRunnable(this).run();
    }

    /** Shows the stored customer and the actions that fit (signed in or not). */
    public void showCustomer() {
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        // Signed in means a stored customer that has an access token. A customer without a token
        // gets the sign-in button, the same as no customer.
        boolean signedIn = customer != null && customer.getAccessToken() != null;
        // Signed out, the title is cleared with null. Signed in, it shows the first and last name
        // on one line and the e-mail on the next.
        nameText.setText(signedIn ? customer.firstName + " " + customer.lastName + "\n" + customer.getEmail() : null);
        // Old buttons are removed first because this runs on every resume and after sign-out;
        // without this step the buttons would pile up.
        actions.removeAllViews();
        if (!signedIn) {
            action(R.string.button_title_login, v -> startActivity(new Intent(getActivity(), CommonLoginActivity.class)));
        } else {
            action(R.string.button_title_edit_profile, v -> getParentFragmentManager().beginTransaction()
                    .replace(((ViewGroup) getView().getParent()).getId(), new CommonEditProfileFragment()).addToBackStack(null).commit());
            action(R.string.my_profile_action_button_title_address_book, v ->
                    startActivity(new Intent(getActivity(), CommonChooseAdressActivity.class).putExtra("from", "MY_ACCOUNT")));
            action(R.string.button_title_sign_out, v -> {
                AppUtils.logout();
                showCustomer();
            });
            action(R.string.button_title_delete_account, v -> deleteAccount(customer));
        }
        // With the shop's currencies and a single language, only the currency is chosen.
        Class chooser = AppUtils.isMultiCurrencyEnabled() && MatkitApplication.instance.languages.size() < 2
                ? CommonChooseCurrencyActivity.class : CommonChooseLanguageAndCurrencyActivity.class;
        // Request code 800 links the chooser's answer to the check in onActivityResult.
        action(R.string.button_title_language_currency, v -> startActivityForResult(new Intent(getActivity(), chooser), 800));
    }

    /** Asks the backend to delete the customer's account; DispatchRunnable kind 7 takes the answer. */
    public void deleteAccount(Customer customer) {
        CustomerInfoRequestDto request = new CustomerInfoRequestDto();
        // The account is identified to the backend only by id and e-mail; each call also gets a
        // fresh random UUID string.
        request.setId(customer.getId());
        request.setEmail(customer.getEmail());
        try {
            new ApplicationConfigEndpointsApi(MatkitApplication.instance.apiClient).deleteCustomerAsync(request,
                    new CustomerInfoCallback(request, UUID.randomUUID().toString(), (success, results) -> new DispatchRunnable(this, success).run()));
        } catch (ApiException e) {
            // A request that cannot be built is reported as a failure through the same
            // DispatchRunnable as a failed answer.
            new DispatchRunnable(this, false).run();
        }
    }

    /**
     * A changed language or currency shows at once: the screen is refreshed. The currency screen
     * returns its choice for this screen to set. A changed store starts the app again in it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from this screen's chooser is handled, and a cancelled chooser
        // changes nothing. data is read without a null check, so an OK result must carry an
        // Intent.
        if (requestCode == 800 && resultCode == android.app.Activity.RESULT_OK) {
            if (data.hasExtra("currencyCode")) {
                AppUtils.setCurrency((CurrencyItem) data.getSerializableExtra("currencyCode"));
            }
            // When useStore reports a change, the app restarts at SplashActivity in a new task
            // with the old task cleared, and the refresh below is skipped.
            if (MatkitApplication.instance.useStore(data.getStringExtra("multiStoreSelectedStore"))) {
                startActivity(new Intent(getActivity(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }
            new TaskRunnable((MatkitBaseActivity) getActivity()).run();
        }
    }

    /**
     * Appends a button to actions in call order, so the order of calls in showCustomer is the
     * order on screen.
     */
    private void action(int title, View.OnClickListener listener) {
        MatkitButton button = new MatkitButton(getActivity());
        button.setText(title);
        button.setOnClickListener(listener);
        actions.addView(button);
    }
}
