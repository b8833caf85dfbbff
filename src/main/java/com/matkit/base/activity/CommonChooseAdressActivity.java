/*
 * Handles address choice for the checkout and for the address book. onCreate only runs
 * ChooseAddressInitializer kind 1. initBaseViews reads the "from" extra and the customer's access
 * token, and loadAddressList starts the requests, with a guest short-circuited to an empty list. A
 * tapped address becomes selectedAddress at once and is then sent as the new default, while
 * deletion sends its own mutation. Answers return through callback objects that hold this
 * activity, and goToNextStep copies selectedAddress to the application before moving on.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;
import com.matkit.base.view.ShopneyProgressBar;
import com.shopify.buy3.b_2;

import java.util.ArrayList;

import app.api.CheckoutApi;
import app.api.CheckoutResultHandler;
import app.api.CustomerAddressMutation;
import app.api.ShopifyQueryCallback;
import app.callback2.ChooseAddressActionRunnable;
import app.callback2.ChooseAddressInitializer;
import app.callback2.ChooseAddressResultRunnable;
import app.core.TaggedCallback;
import app.dispatch.DispatchRunnable;
import app.graphql.StringArgQuery;
import app.model.Customer;
import app.ui.FilterUtils;
import io.realm.n0_2;

/**
 * Address step of the checkout, and the address book ("from" = MY_ACCOUNT) or the review's
 * address choice ("from" = review). Extra "billing" makes it the billing step.
 */
public class CommonChooseAdressActivity extends MatkitBaseActivity {
    public String from;
    /**
     * Set from the "from" extra by initBaseViews.
     */
    public String openedFrom;
    /**
     * The customer's access token, or null for a guest. It is the argument to the address queries
     * and mutations and is how loadAddressList tells guests apart.
     */
    public String queryId;
    /**
     * The address marked with a check in the list. goToNextStep copies it to the application.
     */
    public b_2.j5_2 selectedAddress;
    public w8.e_2 selectedAddressId;
    public WebView checkoutWebView;
    public LinearLayout pickupAndShippingSectionRoot;
    public LinearLayout pickUpListRoot;
    public LinearLayout sectionShippingLayout;
    public LinearLayout sectionPickUpLayout;
    public LinearLayout tabBar;
    public LinearLayout addNewLayout;
    public RecyclerView pickUpListRecycler;
    public RecyclerView addressRecycler;
    public ImageView sectionShippingIcon;
    public ImageView sectionPickupIcon;
    public ImageView backIcon;
    public ImageView shippingLogo;
    public MatkitTextView sectionShippingText;
    public MatkitTextView sectionPickupText;
    public MatkitTextView addAddressText;
    public MatkitTextView titleText;
    public MatkitTextView shippingText;
    public MatkitTextView paymentText;
    public MatkitTextView reviewText;
    public MatkitButton nextButton;
    public ShopneyProgressBar progressBar;
    public NestedScrollView scrollView;
    public RelativeLayout paymentLayout;

    /** The customer's addresses: tap to choose (it becomes the default), the icon deletes. */
    public class AddressAdapter extends BaseListAdapter {
        public final CommonChooseAdressActivity activity = CommonChooseAdressActivity.this;

        public AddressAdapter(ArrayList addresses) {
            super(CommonChooseAdressActivity.this, addresses);
        }

        @Override
        protected void bind(RowHolder holder, Object item) {
            b_2.j5_2 address = (b_2.j5_2) item;
            holder.titleText.setText(address.e("address1") + ", " + address.e("city"));
            // The check mark goes on the row whose id matches selectedAddress; with nothing
            // selected, no row is marked.
            holder.subtitleText.setText(selectedAddress != null && selectedAddress.getId().a.equals(address.getId().a) ? "\u2713" : "");
            holder.itemView.setOnClickListener(v -> chooseAddress(address));
            holder.actionIcon.setVisibility(View.VISIBLE);
            // The adapter itself is passed, so the deletion's answer handler gets this list's
            // adapter.
            holder.actionIcon.setOnClickListener(v -> deleteAddress(this, address));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All screen setup is left to ChooseAddressInitializer kind 1.
        new ChooseAddressInitializer(this, 1).run();
    }

    /** The state the screen starts from: where it was opened from and whose addresses it shows. */
    public void initBaseViews() {
        openedFrom = getIntent().getStringExtra("from");
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        // A missing customer leaves queryId null, which loadAddressList treats as a guest.
        queryId = customer != null ? customer.getAccessToken() : null;
    }

    public boolean isShippingStep() {
        // This is the shipping step unless "billing" is true; a missing extra counts as shipping.
        return !getIntent().getBooleanExtra("billing", false);
    }

    /**
     * Asks for the customer's default address (CheckoutApi.fetchCustomerDefaultAddress): TaggedCallback kind 10 marks it and
     * asks for the list. A guest has no saved addresses: the empty list and the "add new" row, to type one.
     */
    public void loadAddressList() {
        if (queryId == null) {
            // Result kind 3 receives a one-element array holding an empty list.
            new ChooseAddressResultRunnable(this, new Object[]{new ArrayList()}, 3).run();
            return;
        }
        // Runs initializer kind 0 before the request, as chooseAddress and deleteAddress also do.
        new ChooseAddressInitializer(this, 0).run();
        CheckoutApi.fetchCustomerDefaultAddress(queryId, new TaggedCallback(this));
    }

    /** Asks for the customer's addresses alone; the answer fills the list (ShopifyQueryCallback mode 6). */
    public void listAddresses() {
        // Query kind 5, with the access token as its only argument.
        b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new StringArgQuery(queryId, 5));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query))
                .e(new ShopifyQueryCallback(query, new app.callback.AccountMutationCallback(this), 6));
    }

    public void reloadAddresses() {
        loadAddressList();
    }

    /** Makes the address the customer's default; TaggedCallback kind 10 takes the answer. */
    public void chooseAddress(b_2.j5_2 address) {
        // Set before the request, so the check mark follows the tap even if saving the default
        // fails.
        selectedAddress = address;
        new ChooseAddressInitializer(this, 0).run();
        CheckoutApi.updateDefaultAddress(address, new TaggedCallback(this));
    }

    /** Deletes the address; DispatchRunnable kind 5 takes the answer. */
    public void deleteAddress(AddressAdapter adapter, b_2.j5_2 address) {
        new ChooseAddressInitializer(this, 0).run();
        b_2.q6_2 mutation = b_2.a(AppUtils.getDirectives(), new CustomerAddressMutation(address.getId(), queryId));
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation)).d(new CheckoutResultHandler(mutation,
                (deleted, data) -> runOnUiThread(new DispatchRunnable(adapter, deleted, data)), 2));
    }

    /** The chosen address is carried on, and the checkout screen opens. */
    public void goToNextStep() {
        // Re-enables the next button and hides the progress bar before moving on.
        nextButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        // If nothing was chosen, null is copied over.
        MatkitApplication.instance.selectedAddress = selectedAddress;
        runOnUiThread(new ChooseAddressActionRunnable(this, 1));
    }

    /** No default address could be had or saved (none is kept, or the change failed): the checkout goes on. */
    public void finishSelection() {
        runOnUiThread(new ChooseAddressActionRunnable(this, 0));
    }

    public void selectSection(ImageView icon, MatkitTextView text) {
        // SRC_ATOP keeps the icon's shape and replaces its colour with the theme colour.
        icon.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(AppUtils.getThemeColor());
    }

    public void deselectSection(ImageView icon, MatkitTextView text) {
        // The unselected look turns both the icon and the text gray.
        icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(Color.GRAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 600 with RESULT_OK passes OK back to the caller and closes this screen too;
        // any other result leaves it open.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
