package app.ui;

import app.cart.CartCallback;
import app.converters.CursorIdMapper;

import com.matkit.MatkitApplication;

public final class CartLoader implements Runnable {
    // variant 0: queries the current checkout when it has an id
    // variant 1: opens the orders screen through the checkout client
    public final int variant;
    public final ShippingWebViewClient client;

    public CartLoader(ShippingWebViewClient caller, int variant) {
        this.variant = variant;
        this.client = caller;
    }

    @Override
    public final void run() {
        if (variant == 0) {
            ShippingWebViewClient caller = client;
            com.shopify.buy3.b_2.c1_2 cart = MatkitApplication.instance.checkout;
            // With no checkout, or a checkout without an id, nothing is queried and caller is
            // never called back.
            if (cart == null || cart.getId() == null) return;
            com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.b(CursorIdMapper.LAST);
            ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new CartCallback(caller));
        } else {
            // ShippingResetSessionRunnable uses this variant as the dialog's action.
            client.navigateToOrders();
        }
    }
}
