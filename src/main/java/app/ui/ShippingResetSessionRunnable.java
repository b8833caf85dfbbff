/*
 * Runs one of two follow-ups for a ShippingWebViewClient, chosen by the flag given at
 * construction. Variant 0 is posted by onPageStarted 5 s after an Alipay page starts, and clearing
 * alipayLaunched lets shouldOverrideUrlLoading hand off alipays links again. Variant 1 comes from
 * onCheckoutLost on the UI thread and ends the checkout session.
 */
package app.ui;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

public final class ShippingResetSessionRunnable implements Runnable {
    // variant 0: clears alipayLaunched
    // variant 1: clears the stored checkout id, resets the session, shows the dialog and sets pendingNavigation
    public final int variant;
    public final ShippingWebViewClient client;

    public ShippingResetSessionRunnable(ShippingWebViewClient client, int flag) {
        this.variant = flag;
        this.client = client;
    }

    @Override
    public final void run() {
        int i = variant;
        // Only 0 clears the flag; every other value, not only 1, takes the session-reset branch.
        if (i == 0) {
            client.alipayLaunched = false;
        } else {
            ShippingWebViewClient client = this.client;
            // The checkout id and session are cleared before the dialog appears. Its action,
            // CartLoader variant 1, then opens the orders screen.
            AppUtils.setCheckoutId(null);
            MatkitApplication.instance.clearSession();
            AlertDialogBuilder dialogHelper = new AlertDialogBuilder(client.activity);

            dialogHelper.show(new CartLoader(client, 1));
            // Set as soon as show returns, without waiting for the dialog to close.
            client.pendingNavigation = true;
        }
    }
}
