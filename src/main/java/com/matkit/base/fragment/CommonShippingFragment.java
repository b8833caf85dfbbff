package com.matkit.base.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.adapter.LocalPickUpAdapter;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitEditText;
import com.matkit.base.view.MatkitTextView;
import com.matkit.base.view.ShopneyProgressBar;

import app.api.CheckoutApi;
import app.api.StatusCallback;
import app.callback.ClickHandler;
import app.dispatch.DispatchRunnable;
import app.ui.CheckoutWebViewClient2;
import callbacks.PickUpFragmentHolder;

/** The shipping step: the e-mail and the web checkout for shipping, or the pickup locations. */
public class CommonShippingFragment extends BaseFragment {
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

    /** Takes the answer to the e-mail update of the checkout (DispatchRunnable kind 15). */
    public static final class ShippingFragmentListener implements StatusCallback {
        public final CommonShippingFragment this$0;

        public ShippingFragmentListener(CommonShippingFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... results) {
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
        emailField.setText(MatkitApplication.instance.preferences.getString("email", ""));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new CheckoutWebViewClient2(activity, (ShopneyProgressBar) ((CommonCheckoutActivity) activity).progressView));
        webView.loadUrl(MatkitApplication.instance.buildCheckoutUrl());
        pickUpRecycler.setLayoutManager(new LinearLayoutManager(activity));
        pickUpRecycler.setAdapter(new LocalPickUpAdapter(activity, null, webView));
        view.findViewById(R.id.sectionShippingTv).setOnClickListener(new ClickHandler(this));
        view.findViewById(R.id.sectionPickupTv).setOnClickListener(v -> showPickup());
        continueButton.setOnClickListener(v -> submitEmail());
        selectTab(shippingTab, shippingTabText);
        deselectTab(pickupTab, pickupTabText);
        return view;
    }

    /** Puts the typed e-mail on the checkout (checkoutEmailUpdateV2). */
    public void submitEmail() {
        AppUtils.hideKeyboard(activity);
        continueButton.setEnabled(false);
        ((CommonCheckoutActivity) activity).progressView.setVisibility(View.VISIBLE);
        CheckoutApi.fetchCheckoutByKey(String.valueOf(emailField.getText()), new ShippingFragmentListener(this));
    }

    /** Shows the pickup locations of the checkout (DispatchRunnable kind 16 fills them). */
    public void showPickup() {
        MatkitApplication.instance.deliveryMethod = 1;
        shippingLayout.setVisibility(View.GONE);
        pickupLayout.setVisibility(View.VISIBLE);
        selectTab(pickupTab, pickupTabText);
        deselectTab(shippingTab, shippingTabText);
        CheckoutApi.fetchDeliveryOptions(activity, new PickUpFragmentHolder(this));
    }

    public void selectTab(ImageView tab, MatkitTextView text) {
        tab.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(AppUtils.getThemeColor());
    }

    public void deselectTab(ImageView tab, MatkitTextView text) {
        tab.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(Color.GRAY);
    }
}
