/*
 * Takes the answer of a checkout-by-id read for one of two web checkout clients; the constructor
 * sets exactly one of client and client2. An error answer is reported and handling stops there;
 * otherwise the checkout node decides, on the main thread, between recovery and finishing the
 * order.
 */
package app.cart;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;

import app.api.ErrorReporter;
import app.ui.CheckoutWebViewClient;
import app.ui.ShippingWebViewClient;
import app.ui.NavigateRunnable;

/**
 * The current checkout read again once the web checkout showed its thank-you page or found it
 * complete. Still there, its order ends the session (checkout and basket) and opens the orders; a
 * checkout the shop no longer has starts the lost-session recovery of the web checkout screen.
 */
public final class CartCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final CheckoutWebViewClient client;
    public final ShippingWebViewClient client2;

    public CartCallback(CheckoutWebViewClient client) {
        this.client = client;
        this.client2 = null;
    }

    public CartCallback(ShippingWebViewClient client2) {
        this.client = null;
        this.client2 = client2;
    }

    @Override
    public Object invoke(Object value) {
        t8.b_2 result = (t8.b_2) value;
        // Anything other than the success shape, or a success whose error flag is set, goes to
        // ErrorReporter with no main-thread work.
        if (!(result instanceof t8.b_2.b_3) || ((t8.b_2.b_3) result).a.a) {
            ErrorReporter.report("", result, "Shopify", "getCheckoutById", null);
            return kotlin.Unit.INSTANCE;
        }
        w8.a_2 data = ((t8.b_2.b_3) result).a.b;
        // A missing data object counts as a missing node, so both lead to onCheckoutLost.
        w8.a_2 checkout = data == null ? null : (w8.a_2) data.e("node");
        // Posted to the main looper so that the client calls and navigation run on the UI thread,
        // whatever thread invokes this.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (checkout == null) {
                if (client != null) {
                    client.onCheckoutLost();
                } else {
                    client2.onCheckoutLost();
                }
            } else {
                // Session and basket are cleared before navigating, so the orders screen opens
                // with no checkout left.
                MatkitApplication.instance.clearSession();
                MatkitApplication.instance.clearCart();
                if (client != null) {
                    // The first client navigates through NavigateRunnable in mode 1; the second
                    // client has its own method.
                    new NavigateRunnable(client, 1).run();
                } else {
                    client2.navigateToOrders();
                }
            }
        });
        return kotlin.Unit.INSTANCE;
    }
}
