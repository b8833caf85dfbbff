/*
 * Runs after the shipping-address update. It first restores the continue button and hides the
 * checkout progress view. Then it either reloads the web checkout and fetches shipping rates
 * again, or shows an alert whose message comes from the first result.
 */
package app.shipping;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.model.ShippingInfo;
import app.ui.AlertDialogBuilder;

/**
 * Ends the shipping-address update of the checkout: the web checkout goes on with the new
 * address, or the error shows; the continue button is enabled again either way.
 */
public final class ShippingResultRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final com.shopify.buy3.b_2.m5_2 address;
    public final String value;
    public final ShippingInfo shippingInfo;
    public final Object[] results;

    public ShippingResultRunnable(CommonShippingFragment fragment, boolean success, com.shopify.buy3.b_2.m5_2 address,
                                  String value, ShippingInfo shippingInfo, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.address = address;
        this.value = value;
        this.shippingInfo = shippingInfo;
        this.results = results;
    }

    @Override
    public void run() {
        // Enabled again before the branch, so the user can retry whether the update succeeded or
        // failed.
        fragment.continueButton.setEnabled(true);
        ((CommonCheckoutActivity) fragment.activity).progressView.setVisibility(View.GONE);
        if (success) {
            // Reloads the checkout page from the URL the application builds, then requests
            // shipping rates again for the new address.
            fragment.webView.loadUrl(MatkitApplication.instance.buildCheckoutUrl());
            fragment.loadShippingRates();
            return;
        }
        // Uses the first result as text when present and non-null, so results {"Invalid zip"} show
        // that text, while null, empty or {null} fall back to the generic error string. The alert
        // has no follow-up action and cannot be cancelled.
        new AlertDialogBuilder(fragment.activity).showMessage(results != null && results.length > 0 && results[0] != null
                        ? String.valueOf(results[0]) : fragment.getString(R.string.ann_error_has_occured),
                fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
