/*
 * Runs one of three jobs on the address-choosing activity, selected by mode: mode 0 disables the
 * next button and shows progress, mode 1 builds the whole screen, and any other mode finishes the
 * activity. Mode 1 inflates the layout and binds each view field on the activity, then styles
 * titles and tabs for either the shipping or the billing step, wires the click listeners, reorders
 * the tab bar and starts loading addresses. On the shipping step, with local pickup enabled and
 * the screen not opened from review or the account page, it also loads the web checkout in a
 * code-built WebView, prepares the pickup list and fetches delivery options. The other runnables
 * and listeners in this package read the view fields bound here, so mode 1 has to run before them.
 */
package app.callback2;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.adapter.LocalPickUpAdapter;
import com.matkit.base.model.FontWeight;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.Analytics;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;
import com.matkit.base.view.ShopneyProgressBar;

import java.util.HashMap;

import app.api.CheckoutApi;
import app.model.Customer;
import com.matkit.base.R;
import app.ui.FilterUtils;
import io.realm.n0_2;

public final class ChooseAddressInitializer implements Runnable {
    /**
     * Selects the branch in run: 0 shows progress, 1 sets up the screen, and any other value
     * closes the activity.
     */
    public final int mode;
    public final CommonChooseAdressActivity activity;

    /**
     * Both paths store the same activity, so mode only affects run.
     */
    public ChooseAddressInitializer(CommonChooseAdressActivity commonChooseAdressActivity, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.activity = commonChooseAdressActivity;
            return;
        }
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                // While progress shows, the next button cannot be pressed.
                // ChooseAddressResultRunnable enables it again and hides the bar when a result
                // arrives.
                commonChooseAdressActivity.nextButton.setEnabled(false);
                commonChooseAdressActivity.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            // Any mode other than 0 and 1 lands here and closes the screen.
            default: {
                Activity activity = this.activity;
                activity.finish();
                return;
            }
            case 1: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                // The layout must be set before the findViewById calls below; otherwise they
                // return null and every later use of those fields fails.
                commonChooseAdressActivity.setContentView(R.layout.activity_choose_address);
                commonChooseAdressActivity.initBaseViews();
                commonChooseAdressActivity.pickupAndShippingSectionRoot = (LinearLayout)commonChooseAdressActivity.findViewById(R.id.pickupAndShippingSectionRootLy);
                commonChooseAdressActivity.pickUpListRoot = (LinearLayout)commonChooseAdressActivity.findViewById(R.id.pickUpListRootLy);
                commonChooseAdressActivity.sectionShippingLayout = (LinearLayout)commonChooseAdressActivity.findViewById(R.id.sectionShippingLy);
                commonChooseAdressActivity.sectionPickUpLayout = (LinearLayout)commonChooseAdressActivity.findViewById(R.id.sectionPickUpLy);
                commonChooseAdressActivity.pickUpListRecycler = (RecyclerView)commonChooseAdressActivity.findViewById(R.id.pickUpListRv);
                commonChooseAdressActivity.sectionShippingIcon = (ImageView)commonChooseAdressActivity.findViewById(R.id.sectionShippingIv);
                commonChooseAdressActivity.sectionPickupIcon = (ImageView)commonChooseAdressActivity.findViewById(R.id.sectionPickupIv);
                commonChooseAdressActivity.sectionShippingText = (MatkitTextView)commonChooseAdressActivity.findViewById(R.id.sectionShippingTv);
                commonChooseAdressActivity.sectionPickupText = (MatkitTextView)commonChooseAdressActivity.findViewById(R.id.sectionPickupTv);
                commonChooseAdressActivity.sectionShippingText.applyFont(commonChooseAdressActivity, AppUtils.getFontResource(commonChooseAdressActivity, FontWeight.MEDIUM.toString()));
                commonChooseAdressActivity.sectionPickupText.applyFont(commonChooseAdressActivity, AppUtils.getFontResource(commonChooseAdressActivity, FontWeight.MEDIUM.toString()));
                commonChooseAdressActivity.addressRecycler = (RecyclerView)commonChooseAdressActivity.findViewById(R.id.address_recycler);
                commonChooseAdressActivity.addNewLayout = (LinearLayout)commonChooseAdressActivity.findViewById(R.id.add_new);
                commonChooseAdressActivity.backIcon = (ImageView)commonChooseAdressActivity.findViewById(R.id.backIv);
                commonChooseAdressActivity.nextButton = (MatkitButton)commonChooseAdressActivity.findViewById(R.id.nextBtn);
                commonChooseAdressActivity.addAddressText = (MatkitTextView)commonChooseAdressActivity.findViewById(R.id.add_address_tv);
                commonChooseAdressActivity.titleText = (MatkitTextView)commonChooseAdressActivity.findViewById(R.id.titleTv);
                commonChooseAdressActivity.scrollView = (NestedScrollView)commonChooseAdressActivity.findViewById(R.id.scrollView);
                commonChooseAdressActivity.progressBar = (ShopneyProgressBar)commonChooseAdressActivity.findViewById(R.id.progressBar);
                commonChooseAdressActivity.tabBar = (LinearLayout)commonChooseAdressActivity.findViewById(R.id.tab_bar);
                commonChooseAdressActivity.shippingText = (MatkitTextView)commonChooseAdressActivity.findViewById(R.id.shippingTv);
                commonChooseAdressActivity.paymentText = (MatkitTextView)commonChooseAdressActivity.findViewById(R.id.paymentTv);
                commonChooseAdressActivity.reviewText = (MatkitTextView)commonChooseAdressActivity.findViewById(R.id.reviewTv);
                commonChooseAdressActivity.paymentLayout = (RelativeLayout)commonChooseAdressActivity.findViewById(R.id.payment_layout);
                commonChooseAdressActivity.shippingLogo = (ImageView)commonChooseAdressActivity.findViewById(R.id.shipping_logo);
                // The shipping step keeps the title as written. The billing step upper-cases its
                // title.
                if (commonChooseAdressActivity.isShippingStep()) {
                    commonChooseAdressActivity.titleText.setText(commonChooseAdressActivity.getString(R.string.checkout_header_title_address_shipping_info));
                } else {
                    commonChooseAdressActivity.titleText.setText(commonChooseAdressActivity.getString(R.string.checkout_header_title_address_billing_info).toUpperCase());
                }
                // The extras are null when the activity was started without any. In that case from
                // is not set here and both the review and account branches are skipped.
                Bundle bundle = commonChooseAdressActivity.getIntent().getExtras();
                if (bundle != null) {
                    commonChooseAdressActivity.from = bundle.getString("from");
                    String from = commonChooseAdressActivity.from;
                    // Opened from review or MY_ACCOUNT, the screen becomes a plain address list:
                    // no next button, no scroll margins, no tab bar, and the back icon uses
                    // AddressBackClickListener mode 0.
                    if (from != null && (from.equals("review") || commonChooseAdressActivity.from.equals("MY_ACCOUNT"))) {
                        commonChooseAdressActivity.nextButton.setVisibility(View.GONE);
                        // The cast requires the scroll view's parent to be a LinearLayout. With
                        // the next button hidden, all four margins are set to zero.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)commonChooseAdressActivity.scrollView.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        commonChooseAdressActivity.scrollView.setLayoutParams(layoutParams);
                        commonChooseAdressActivity.backIcon.setOnClickListener(new AddressBackClickListener(commonChooseAdressActivity, 0));
                        commonChooseAdressActivity.tabBar.setVisibility(View.GONE);
                        if (commonChooseAdressActivity.from.equals("MY_ACCOUNT")) {
                            commonChooseAdressActivity.titleText.setText(commonChooseAdressActivity.getString(R.string.my_profile_action_button_title_address_book));
                        }
                    }
                    // Calling equals on the constant avoids a null check, because from can be
                    // null. Only the account flow records the address_list screen view.
                    if ("MY_ACCOUNT".equals(commonChooseAdressActivity.from)) {
                        Analytics.getInstance().trackScreen("address_list", null);
                    }
                }
                commonChooseAdressActivity.addressRecycler.setNestedScrollingEnabled(false);
                // Both font resources are resolved once here and reused for the title, the
                // add-address label and the next button.
                int lightFont = AppUtils.getFontResource(commonChooseAdressActivity, FontWeight.LIGHT.toString());
                int mediumFont = AppUtils.getFontResource(commonChooseAdressActivity, FontWeight.MEDIUM.toString());
                commonChooseAdressActivity.titleText.applyFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.titleText.setSpacing(0.125f);
                commonChooseAdressActivity.addAddressText.applyFont(commonChooseAdressActivity, lightFont);
                commonChooseAdressActivity.addAddressText.setSpacing(0.075f);
                commonChooseAdressActivity.nextButton.applyFont(commonChooseAdressActivity, lightFont);
                commonChooseAdressActivity.nextButton.setSpacing(0.075f);
                commonChooseAdressActivity.nextButton.setTextColor(AppUtils.getButtonTextColor());
                AppUtils.styleButton(commonChooseAdressActivity.nextButton, AppUtils.getButtonCornerRadius());
                // The add-new row and the next button use mode 0 of their listeners. The shipping
                // and pickup section rows further down use mode 1.
                commonChooseAdressActivity.addNewLayout.setOnClickListener(new AddressActionClickListener(commonChooseAdressActivity, 0));
                commonChooseAdressActivity.nextButton.setOnClickListener(new AddressNextClickListener(commonChooseAdressActivity, 0));
                // The review and account flows keep the back handler set above.
                if (!"review".equals(commonChooseAdressActivity.from) && !"MY_ACCOUNT".equals(commonChooseAdressActivity.from)) {
                    // Every other flow, including a null from, uses mode 1 of the back listener.
                    commonChooseAdressActivity.backIcon.setOnClickListener(new AddressBackClickListener(commonChooseAdressActivity, 1));
                }
                // The add-new row starts hidden. ChooseAddressResultRunnable fades it in once the
                // address list has loaded.
                commonChooseAdressActivity.addNewLayout.setVisibility(View.GONE);
                // This resolves the medium font again with the same call as above; the tab labels
                // and title below all use it.
                mediumFont = AppUtils.getFontResource(commonChooseAdressActivity, FontWeight.MEDIUM.toString());
                commonChooseAdressActivity.shippingText.applyFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.shippingText.setSpacing(0.075f);
                commonChooseAdressActivity.paymentText.applyFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.paymentText.setSpacing(0.075f);
                commonChooseAdressActivity.reviewText.applyFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.reviewText.setSpacing(0.075f);
                commonChooseAdressActivity.titleText.applyFont(commonChooseAdressActivity, mediumFont);
                commonChooseAdressActivity.titleText.setSpacing(0.125f);
                // One theme colour is used for the next-button background, the tint of the first
                // tab's logo and the text colour of the first tab's label.
                int themeColor = AppUtils.getThemeColor();
                commonChooseAdressActivity.nextButton.setBackgroundColor(themeColor);
                // On the billing step, the first tab swaps the shipping icon and label for billing
                // ones. The label text is upper-cased.
                if (!commonChooseAdressActivity.isShippingStep()) {
                    commonChooseAdressActivity.shippingLogo.setImageDrawable(commonChooseAdressActivity.getResources().getDrawable(R.drawable.checkout_billing, commonChooseAdressActivity.getTheme()));
                    commonChooseAdressActivity.shippingText.setText(commonChooseAdressActivity.getString(R.string.checkout_title_billing).toUpperCase());
                }
                // SRC_ATOP paints the theme colour only over the logo's non-transparent pixels.
                commonChooseAdressActivity.shippingLogo.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                commonChooseAdressActivity.shippingText.setTextColor(themeColor);
                // Move the payment tab to the end of the tab bar
                if (!FilterUtils.getAppConfig(n0_2.b0()).isPaymentBeforeReview()) {
                    commonChooseAdressActivity.tabBar.removeView(commonChooseAdressActivity.paymentLayout);
                    // After the removal, inserting at getChildCount() appends the payment tab as
                    // the last child.
                    commonChooseAdressActivity.tabBar.addView(commonChooseAdressActivity.paymentLayout, commonChooseAdressActivity.tabBar.getChildCount());
                }
                // Loading starts before the pickup checks below, so the address list loads in
                // every flow, including the early returns.
                commonChooseAdressActivity.loadAddressList();
                String source = commonChooseAdressActivity.from;
                // The review and account flows hide the shipping/pickup switch and skip the
                // checkout WebView and the delivery-option fetch.
                if (source != null && (source.equals("MY_ACCOUNT") || commonChooseAdressActivity.from.equals("review"))) {
                    commonChooseAdressActivity.pickupAndShippingSectionRoot.setVisibility(View.GONE);
                    return;
                }
                // Local pickup is only offered on the shipping step
                if (!FilterUtils.getAppConfig(n0_2.b0()).isLocalPickupEnabled() || !commonChooseAdressActivity.isShippingStep()) {
                    // The switch also stays hidden when pickup is disabled in the app config or
                    // when the screen is on the billing step.
                    commonChooseAdressActivity.pickupAndShippingSectionRoot.setVisibility(View.GONE);
                    return;
                }
                // The WebView is built in code and is not attached to any layout here. It is
                // passed to the web client and to the pickup adapter below.
                commonChooseAdressActivity.checkoutWebView = new WebView(commonChooseAdressActivity);
                // The checkout page is loaded with JavaScript and DOM storage enabled.
                commonChooseAdressActivity.checkoutWebView.getSettings().setJavaScriptEnabled(true);
                commonChooseAdressActivity.checkoutWebView.getSettings().setDomStorageEnabled(true);
                // The suffix starts with '&', so this expects the built checkout URL to already
                // carry a query string.
                String checkoutUrl = MatkitApplication.instance.buildCheckoutUrl() + "&step=contact_information";
                commonChooseAdressActivity.checkoutWebView.setWebViewClient(new CheckoutWebViewClient(commonChooseAdressActivity));
                Customer customer = FilterUtils.getCustomer(n0_2.b0());
                // A customer with a non-empty access token has it sent as the
                // X-Shopify-Customer-Access-Token header. Otherwise a web session is prepared
                // first and the URL loads without extra headers.
                if (customer != null && !TextUtils.isEmpty(customer.getAccessToken())) {
                    String accessToken = customer.getAccessToken();
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-Shopify-Customer-Access-Token", accessToken);
                    commonChooseAdressActivity.checkoutWebView.loadUrl(checkoutUrl, headers);
                } else {
                    AppUtils.prepareWebSession(commonChooseAdressActivity);
                    commonChooseAdressActivity.checkoutWebView.loadUrl(checkoutUrl);
                }
                commonChooseAdressActivity.pickupAndShippingSectionRoot.setVisibility(View.VISIBLE);
                // The pickup list starts hidden, even when the pickup section is selected below.
                commonChooseAdressActivity.pickUpListRecycler.setVisibility(View.GONE);
                commonChooseAdressActivity.pickUpListRecycler.setLayoutManager(new LinearLayoutManager(commonChooseAdressActivity));
                // The adapter starts with null data and keeps a reference to the checkout WebView.
                commonChooseAdressActivity.pickUpListRecycler.setAdapter(new LocalPickUpAdapter(commonChooseAdressActivity, null, commonChooseAdressActivity.checkoutWebView));
                // Delivery options arrive asynchronously through DeliveryOptionsCallback, after
                // this method has returned.
                CheckoutApi.fetchDeliveryOptions(commonChooseAdressActivity, new DeliveryOptionsCallback(commonChooseAdressActivity));
                // A deliveryMethod of 0 shows shipping: the address scroll view is visible, the
                // pickup list is hidden and the shipping section is selected. Any other value
                // shows pickup instead.
                if (MatkitApplication.instance.deliveryMethod == 0) {
                    commonChooseAdressActivity.scrollView.setVisibility(View.VISIBLE);
                    commonChooseAdressActivity.pickUpListRoot.setVisibility(View.GONE);
                    commonChooseAdressActivity.selectSection(commonChooseAdressActivity.sectionShippingIcon, commonChooseAdressActivity.sectionShippingText);
                    commonChooseAdressActivity.deselectSection(commonChooseAdressActivity.sectionPickupIcon, commonChooseAdressActivity.sectionPickupText);
                } else {
                    commonChooseAdressActivity.scrollView.setVisibility(View.GONE);
                    commonChooseAdressActivity.pickUpListRoot.setVisibility(View.VISIBLE);
                    commonChooseAdressActivity.selectSection(commonChooseAdressActivity.sectionPickupIcon, commonChooseAdressActivity.sectionPickupText);
                    commonChooseAdressActivity.deselectSection(commonChooseAdressActivity.sectionShippingIcon, commonChooseAdressActivity.sectionShippingText);
                }
                // A tap on the shipping section goes to AddressActionClickListener mode 1. A tap
                // on the pickup section goes to AddressNextClickListener mode 1.
                commonChooseAdressActivity.sectionShippingLayout.setOnClickListener(new AddressActionClickListener(commonChooseAdressActivity, 1));
                commonChooseAdressActivity.sectionPickUpLayout.setOnClickListener(new AddressNextClickListener(commonChooseAdressActivity, 1));
                return;
            }
        }
    }
}
