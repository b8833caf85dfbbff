/*
 * Maps the o8_2 payload's r() list of a t8 result through StorefrontMapper, appends the mapped
 * products to the shared list and passes the whole list to FilterUtils.saveProducts. The listener
 * receives whatever boolean saveProducts reports, on every completion, with no counting as in
 * AddProductsCountedTask.
 */
package app.api;

import androidx.annotation.Nullable;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;

import t8.b_2;
import app.ui.BooleanCallback;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

public class AddProductsTask implements Runnable {
    public final b_2 result;
    public final ArrayList products;
    public final BooleanCallback listener;

    public AddProductsTask(final b_2 result,
                           final ArrayList products, final BooleanCallback listener) {
        this.result = result;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The casts require a b_2.b_3 whose a.b is an o8_2; any other result throws
        // ClassCastException here, before products is touched.
        final List<com.shopify.buy3.b_2.s6_2> shopifyProducts =
                ((com.shopify.buy3.b_2.o8_2) ((b_2.b_3) result).a.b).r();
        // addAll appends, so items already in products stay, and saveProducts gets the accumulated
        // list rather than just this batch.
        products.addAll(StorefrontMapper.mapAll(shopifyProducts,
                MatkitApplication.instance.appConfig));
        io.realm.n0_2.b0();
        FilterUtils.saveProducts(products, new ResultCallback() {
                    @Override
                    public void onResult(final boolean success, @Nullable final Object... args) {
                        listener.onResult2(success);
                    }
                }
        );
    }
}
