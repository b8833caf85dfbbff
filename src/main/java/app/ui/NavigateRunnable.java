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
                CheckoutWebViewClient settingsScreen = this.owner;
                Objects.requireNonNull(settingsScreen);
                com.shopify.buy3.b_2.c1_2 cart = MatkitApplication.instance.checkout;
                if (cart == null || cart.getId() == null) {
                    return;
                }
                com.shopify.buy3.b_2.p8_2 cursor = com.shopify.buy3.b_2.b(CursorIdMapper.LAST);
                t8.k_2 call = MatkitApplication.instance.getGraphClient().c(cursor);
                CartCallback cartCallback = new CartCallback(settingsScreen);
                ((u8.f_2) call).e(cartCallback);
                break;
            default:
                CheckoutWebViewClient settingsScreen2 = this.owner;
                Intent intent = new Intent(settingsScreen2.activity, AppUtils.getActivityClass(AppUtils.getOrdersPageType(), true));
                intent.putExtra("from", FilterUtils.getCustomer(io.realm.n0_2.b0()) != null ? "review" : "order");
                settingsScreen2.activity.startActivity(intent);
                settingsScreen2.activity.finish();
                break;
        }
    }

    public NavigateRunnable(CheckoutWebViewClient settingsScreen, int mode) {
        super();
        this.owner = settingsScreen;
        this.mode = mode;
        return;
    }

    public final int mode;
}
