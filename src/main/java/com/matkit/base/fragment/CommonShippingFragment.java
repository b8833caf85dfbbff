/*
 * Runs the shipping and payment part of checkout inside CommonCheckoutActivity, showing and hiding
 * that activity's progress view. On creation it loads the checkout page in the web view and asks
 * the shop for its ship-to countries and card vault address. For a signed-in customer with a
 * checkout, it first associates the two and then puts the chosen address on the checkout. After
 * the address step, loadShippingRates fills the rate list. Choosing a rate reveals the card form;
 * payByCard stores the card in the vault, and pay completes the checkout and opens
 * CommonCreateOrderActivity. The pickup tab switches the delivery method and lists pickup
 * locations instead.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonCreateOrderActivity;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.adapter.LocalPickUpAdapter;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitEditText;
import com.matkit.base.view.MatkitTextView;
import com.matkit.base.view.ShopneyProgressBar;
import com.shopify.buy3.b_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.api.StringArgDefinition;
import app.api.CheckoutApi;
import app.api.LineItemsCallback;
import app.api.ShopifyQueryCallback;
import app.api.ShopifyResultHandler;
import app.api.BasketCheckoutHandler;
import app.api.StatusCallback;
import app.callback.ClickHandler;
import app.callback2.CallbackDispatcher;
import app.converters.ProductDetailTabCallback;
import app.dispatch.DispatchRunnable;
import app.model.Customer;
import app.model.ShippingInfo;
import app.ui.AlertDialogBuilder;
import app.ui.ShippingWebViewClient;
import app.ui.FilterUtils;
import callbacks.PickUpLocationsCallback;
import io.realm.n0_2;
import io.swagger.client.Configuration;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The shipping step: the e-mail and the web checkout for shipping, or the pickup locations. */
public class CommonShippingFragment extends BaseFragment {
    /**
     * The host activity, captured once in onCreateView. Callbacks use it instead of getActivity,
     * and it is cast to CommonCheckoutActivity throughout, so this fragment only works inside that
     * activity.
     */
    public FragmentActivity activity;
    public View shippingLayout;
    public View pickupLayout;
    public ImageView shippingTab;
    public MatkitTextView shippingTabText;
    public ImageView pickupTab;
    public MatkitTextView pickupTabText;
    public MatkitEditText emailField;
    public MatkitButton continueButton;
    public WebView webView;
    public RecyclerView pickUpRecycler;
    public boolean emailSubmitted;
    public b_2.m5_2 shippingAddress;
    public BaseListAdapter<w8.a_2> ratesAdapter;
    /**
     * Handle of the rate the checkout accepted. It is set only after checkoutShippingLineUpdate
     * succeeds, and the rate rows compare against it for the check mark.
     */
    public String chosenRate;
    /**
     * Filled from loadShop's answer. payByCard posts to it, so the shop query must have succeeded
     * before paying.
     */
    public String cardVaultUrl;

    /** Takes the answer to the e-mail update of the checkout (DispatchRunnable kind 15). */
    public static final class ShippingFragmentListener implements StatusCallback {
        public final CommonShippingFragment this$0;

        public ShippingFragmentListener(CommonShippingFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... results) {
            // Posting to the main looper makes DispatchRunnable run on the UI thread, whatever
            // thread calls onResult.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, success, results));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        activity = getActivity();
        shippingLayout = view.findViewById(R.id.sectionShippingLy);
        pickupLayout = view.findViewById(R.id.sectionPickUpLy);
        shippingTab = view.findViewById(R.id.sectionShippingIv);
        shippingTabText = view.findViewById(R.id.sectionShippingTv);
        pickupTab = view.findViewById(R.id.sectionPickupIv);
        pickupTabText = view.findViewById(R.id.sectionPickupTv);
        emailField = view.findViewById(R.id.emailEt);
        continueButton = view.findViewById(R.id.nextBtn);
        webView = view.findViewById(R.id.webView);
        pickUpRecycler = view.findViewById(R.id.pickUpListRv);
        // The field starts from the stored "email" preference, or empty when none is stored.
        emailField.setText(MatkitApplication.instance.preferences.getString("email", ""));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The cast requires a CommonCheckoutActivity host; its progress view is shared with the
        // web view client.
        webView.setWebViewClient(new ShippingWebViewClient(activity, (ShopneyProgressBar) ((CommonCheckoutActivity) activity).progressView));
        webView.loadUrl(MatkitApplication.instance.buildCheckoutUrl());
        pickUpRecycler.setLayoutManager(new LinearLayoutManager(activity));
        pickUpRecycler.setAdapter(new LocalPickUpAdapter(activity, null, webView));
        view.findViewById(R.id.sectionShippingTv).setOnClickListener(new ClickHandler(this));
        view.findViewById(R.id.sectionPickupTv).setOnClickListener(v -> showPickup());
        continueButton.setOnClickListener(v -> submitEmail());
        // The shipping tab starts selected, tinted with the theme color, while the pickup tab is
        // grey.
        selectTab(shippingTab, shippingTabText);
        deselectTab(pickupTab, pickupTabText);
        ratesAdapter = new BaseListAdapter<w8.a_2>(activity, new ArrayList<>()) {
            @Override
            protected void bind(RowHolder holder, w8.a_2 rate) {
                holder.titleText.setText((String) rate.e("title"));
                // Each row shows its price, plus a check when its handle equals chosenRate; until
                // a rate is chosen no row is marked.
                holder.subtitleText.setText(((b_2.o6_2) rate.e("price")).o() + (rate.e("handle").equals(chosenRate) ? " \u2713" : ""));
                holder.itemView.setOnClickListener(v -> chooseRate((String) rate.e("handle")));
            }
        };
        RecyclerView rates = view.findViewById(R.id.ratesRv);
        rates.setLayoutManager(new LinearLayoutManager(activity));
        rates.setAdapter(ratesAdapter);
        view.findViewById(R.id.payBtn).setOnClickListener(v -> payByCard());
        // The shop query runs alongside the address steps below, and nothing orders the two.
        loadShop();
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        // Without a signed-in customer or without a checkout, the address is applied at once. With
        // both, it waits for the association answer, which calls useChosenAddress whatever its
        // success flag.
        if (customer != null && MatkitApplication.instance.checkout != null) {
            // Checking out signed in: the checkout becomes the customer's (checkoutCustomerAssociateV2), then the address follows.
            b_2.q6_2 associate = b_2.a(AppUtils.getDirectives(), new StringArgDefinition(customer.getAccessToken(), 5));
            ((u8.e_2) MatkitApplication.instance.getGraphClient().b(associate))
                    .d(new LineItemsCallback(associate, (success, results) -> useChosenAddress(), 3));
        } else {
            useChosenAddress();
        }
        return view;
    }

    /** The address chosen in the address step goes on the checkout when it is shipped. */
    public void useChosenAddress() {
        // Only delivery method 0 takes the address. showPickup sets 1, so after the pickup tab is
        // chosen the address is no longer applied here.
        if (MatkitApplication.instance.selectedAddress != null && MatkitApplication.instance.deliveryMethod == 0) {
            setShippingAddress(MatkitApplication.instance.selectedAddress);
        }
    }

    /** The countries the shop ships to and its card vault (ShopifyQueryCallback mode 5). */
    public void loadShop() {
        b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), q -> {
            q.b("shop");
            q.a.append("{shipsToCountries,paymentSettings{cardVaultUrl}}");
        });
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new ShopifyQueryCallback(query, (success, results) -> {
            if (success) {
                activity.runOnUiThread(() -> {
                    w8.a_2 shop = (w8.a_2) results[0];
                    ((MatkitTextView) getView().findViewById(R.id.shipsToTv)).setText(getString(R.string.checkout_ships_to,
                            TextUtils.join(", ", (List) shop.e("shipsToCountries"))));
                    cardVaultUrl = (String) ((w8.a_2) shop.e("paymentSettings")).e("cardVaultUrl");
                });
            }
        }, 5));
    }

    /** Puts the address chosen in the address step on the checkout; ShippingResultRunnable takes the answer. */
    public void setShippingAddress(b_2.j5_2 address) {
        // A new address object is built on each call and kept in shippingAddress, because pay
        // later passes it into the payment.
        shippingAddress = new b_2.m5_2();
        shippingAddress.address1 = (String) address.e("address1");
        shippingAddress.address2 = (String) address.e("address2");
        shippingAddress.city = (String) address.e("city");
        shippingAddress.company = (String) address.e("company");
        shippingAddress.country = (String) address.e("country");
        shippingAddress.firstName = (String) address.e("firstName");
        shippingAddress.lastName = (String) address.e("lastName");
        shippingAddress.phone = (String) address.e("phone");
        shippingAddress.province = (String) address.e("province");
        shippingAddress.zip = (String) address.e("zip");
        // Continue stays disabled and progress shows while the update is out.
        // ProductDetailTabCallback receives the address, the typed e-mail and an empty
        // ShippingInfo.
        continueButton.setEnabled(false);
        ((CommonCheckoutActivity) activity).progressView.setVisibility(View.VISIBLE);
        CheckoutApi.updateShippingAddress(CheckoutApi.buildShippingAddressUpdate(shippingAddress), new ProductDetailTabCallback(this,
                shippingAddress, String.valueOf(emailField.getText()), new ShippingInfo()));
    }

    /** Asks for the shipping rates until the shop has them ready (CheckoutApi.fetchShippingRates). */
    public void loadShippingRates() {
        // The first result of a success replaces the whole rate list; a failure shows its message
        // in a dialog.
        CheckoutApi.fetchShippingRates(activity, (success, results) -> activity.runOnUiThread(() -> {
            if (success) {
                ratesAdapter.items = (List<w8.a_2>) results[0];
                ratesAdapter.notifyDataSetChanged();
            } else {
                showError(results);
            }
        }));
    }

    /** Puts the shipping rate on the checkout; then the card can pay. */
    public void chooseRate(String handle) {
        // A tap on handle H sends checkoutShippingLineUpdate with shippingRateHandle set to H.
        b_2.q6_2 mutation = CheckoutApi.buildCheckoutChange("checkoutShippingLineUpdate", "shippingRateHandle", handle);
        CheckoutApi.sendCheckoutChange(mutation, (success, results) -> activity.runOnUiThread(() -> {
            if (success) {
                chosenRate = handle;
                ratesAdapter.notifyDataSetChanged();
                // The card form appears only after the checkout accepted a rate, so paying always
                // follows a chosen rate.
                getView().findViewById(R.id.cardLy).setVisibility(View.VISIBLE);
            } else {
                showError(results);
            }
        }));
    }

    /** Keeps the card in the shop's card vault, then pays the checkout with it. */
    public void payByCard() {
        View view = getView();
        // The name splits at the first space, so "A B C" gives first name "A" and last name "B C";
        // a single word leaves the last name empty.
        String[] name = text(view, R.id.cardNameEt).split(" ", 2);
        // Expiry is read as MM/YY: the part after the slash gets "20" in front, so "MM/YY" gives
        // month MM and year 20YY. Without a slash the year is empty.
        String[] expiry = text(view, R.id.cardExpiryEt).split("/");
        JsonObject card = new JsonObject();
        card.addProperty("number", text(view, R.id.cardNumberEt));
        card.addProperty("first_name", name[0]);
        card.addProperty("last_name", name.length > 1 ? name[1] : "");
        card.addProperty("month", expiry[0]);
        card.addProperty("year", expiry.length > 1 ? "20" + expiry[1] : "");
        card.addProperty("verification_value", text(view, R.id.cardCvvEt));
        JsonObject body = new JsonObject();
        body.add("credit_card", card);
        ((CommonCheckoutActivity) activity).progressView.setVisibility(View.VISIBLE);
        // The card is posted as JSON under "credit_card" to the vault URL, and the "id" in the
        // vault's answer is what pays the checkout.
        Configuration.httpClient().newCall(new Request.Builder().url(cardVaultUrl)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> showError(new Object[]{e.getMessage()}));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so a rejected request's text can be
                // shown as the error.
                String answer = response.body().string();
                if (response.isSuccessful()) {
                    // pay is called on the HTTP callback thread; its outcome returns to the UI
                    // thread through done.
                    pay(JsonParser.parseString(answer).getAsJsonObject().get("id").getAsString());
                } else {
                    activity.runOnUiThread(() -> showError(new Object[]{answer}));
                }
            }
        });
    }

    /**
     * Completes the checkout with the vaulted card (CheckoutApi.buildCompleteWithCreditCard, BasketCheckoutHandler kind 2),
     * then reads the payment until it is ready (ShopifyResultHandler kind 1); the order is then made.
     */
    public void pay(String vaultId) {
        b_2.c1_2 checkout = MatkitApplication.instance.checkout;
        // shippingAddress must have been set by setShippingAddress before paying, since it goes
        // into the payment as it stands.
        b_2.v2_2 payment = new b_2.v2_2(checkout.A().o(), b_2.y2_2.fromGraphQl(checkout.A().n()), UUID.randomUUID().toString(),
                shippingAddress, vaultId, false);
        // The single end point: success clears the session and replaces this activity with
        // CommonCreateOrderActivity, and any failure shows the error.
        StatusCallback done = (success, results) -> activity.runOnUiThread(() -> {
            if (success) {
                MatkitApplication.instance.clearSession();
                startActivity(new Intent(activity, CommonCreateOrderActivity.class));
                activity.finish();
            } else {
                showError(results);
            }
        });
        b_2.q6_2 mutation = CheckoutApi.buildCompleteWithCreditCard(checkout.getId(), payment);
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation)).d(new BasketCheckoutHandler(checkout.getId(), payment, (success, results) -> {
            if (!success) {
                done.onResult(false, results);
                return;
            }
            w8.e_2 paymentId = ((b_2.n7_2) results[0]).getId();
            t8.m_2.a_2 poll = new t8.m_2.a_2<>(800L, TimeUnit.MILLISECONDS, null);
            // The payment query is repeated every 800 ms while the answer is a t8.b_2.b_3 whose
            // payment has ready false. Any other answer ends the polling and goes to
            // ShopifyResultHandler.
            poll.c = result -> result instanceof t8.b_2.b_3 && ((t8.b_2.b_3) result).a.b != null
                    && Boolean.FALSE.equals(((b_2.o8_2) ((t8.b_2.b_3) result).a.b).q().e("ready"));
            ((u8.f_2) MatkitApplication.instance.getGraphClient().c(CheckoutApi.buildPaymentQuery(paymentId)))
                    .d(null, poll.a(), new ShopifyResultHandler(paymentId, done));
        }));
    }

    public void showError(Object[] results) {
        ((CommonCheckoutActivity) activity).progressView.setVisibility(View.GONE);
        // The first result is shown as the message when there is one, such as a vault error text;
        // otherwise the generic error string is shown.
        new AlertDialogBuilder(activity).showMessage(results != null && results.length > 0 && results[0] != null
                ? String.valueOf(results[0]) : getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok).toUpperCase(), null, false);
    }

    private static String text(View view, int id) {
        return String.valueOf(((MatkitEditText) view.findViewById(id)).getText());
    }

    /**
     * Puts the typed e-mail on the checkout (checkoutEmailUpdateV2); with no checkout (the session ended), it is
     * made from the basket first (CallbackDispatcher mode 4, DispatchRunnable kind 19).
     */
    public void submitEmail() {
        AppUtils.hideKeyboard(activity);
        continueButton.setEnabled(false);
        ((CommonCheckoutActivity) activity).progressView.setVisibility(View.VISIBLE);
        String email = String.valueOf(emailField.getText());
        if (MatkitApplication.instance.checkout == null) {
            CheckoutApi.createCheckoutFromCart(new CallbackDispatcher(email, new ShippingFragmentListener(this)));
        } else {
            CheckoutApi.updateCheckoutEmail(email, new ShippingFragmentListener(this));
        }
    }

    /** Shows the pickup locations of the checkout (DispatchRunnable kind 16 fills them). */
    public void showPickup() {
        // Method 1 is set before the layouts and tab colors swap and before the locations are
        // requested.
        MatkitApplication.instance.deliveryMethod = 1;
        shippingLayout.setVisibility(View.GONE);
        pickupLayout.setVisibility(View.VISIBLE);
        selectTab(pickupTab, pickupTabText);
        deselectTab(shippingTab, shippingTabText);
        CheckoutApi.fetchDeliveryOptions(activity, new PickUpLocationsCallback(this));
    }

    public void selectTab(ImageView tab, MatkitTextView text) {
        // SRC_ATOP tints only the icon's drawn pixels with the theme color and leaves transparent
        // areas clear.
        tab.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(AppUtils.getThemeColor());
    }

    public void deselectTab(ImageView tab, MatkitTextView text) {
        tab.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(Color.GRAY);
    }
}
