/*
 * Runnable bound to a CheckoutWebViewClient, with two modes. Mode 0 re-queries the current
 * checkout through the graph client and hands the response to a CartCallback built on the same
 * client. Any other mode leaves checkout for the orders page.
 */
package app.ui;

import android.content.Intent;

import app.cart.CartCallback;
import app.converters.CursorIdMapper;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import java.util.Objects;

public final class NavigateRunnable implements Runnable {
    public final CheckoutWebViewClient owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(owner);
                com.shopify.buy3.b_2.c1_2 cart = MatkitApplication.instance.checkout;
                // Nothing is sent when there is no checkout or it has no id yet.
                if (cart == null || cart.getId() == null) {
                    return;
                }
                com.shopify.buy3.b_2.p8_2 cursor = com.shopify.buy3.b_2.b(CursorIdMapper.LAST);
                t8.k_2 call = MatkitApplication.instance.getGraphClient().c(cursor);
                CartCallback cartCallback = new CartCallback(owner);
                ((u8.f_2) call).e(cartCallback);
                break;
            default:
                Intent intent = new Intent(owner.activity, AppUtils.getActivityClass(AppUtils.getOrdersPageType(), true));
                // The orders screen learns its origin: review when a customer is stored, order
                // otherwise. The checkout activity is then finished so that back does not return
                // to it.
                intent.putExtra("from", FilterUtils.getCustomer(io.realm.n0_2.b0()) != null ? "review" : "order");
                owner.activity.startActivity(intent);
                owner.activity.finish();
                break;
        }
    }

    public NavigateRunnable(CheckoutWebViewClient owner, int mode) {
        super();
        this.owner = owner;
        this.mode = mode;
        return;
    }

    public final int mode;
}
