package app.api;

import androidx.annotation.Nullable;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import t8.b_2;
import app.ui.BooleanCallback;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

/**
 * Appends the mapped products from a Success result and then filters the whole list. When filtering
 * reports back, the batch is counted and the listener fires once expectedCount is reached.
 */
public class AddProductsCountedTask implements Runnable {
    public final b_2 result;
    public final ArrayList products;
    public final AtomicInteger counter;
    public final int expectedCount;
    public final BooleanCallback listener;

    public AddProductsCountedTask(final b_2 result, final ArrayList products,
                                  final AtomicInteger counter, final int expectedCount,
                                  final BooleanCallback listener) {
        this.result = result;
        this.products = products;
        this.counter = counter;
        this.expectedCount = expectedCount;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The result must be an ApiResult.Success. Any other type throws ClassCastException here.
        final List<com.shopify.buy3.b_2.s6_2> shopifyProducts =
                ((com.shopify.buy3.b_2.o8_2) ((b_2.b_3) result).a.b).r();
        products.addAll(StorefrontMapper.mapAll(shopifyProducts,
                MatkitApplication.instance.appConfig));
        io.realm.n0_2.b0();
        FilterUtils.saveProducts(products, new ResultCallback() {
                    @Override
                    public void onResult(final boolean success, @Nullable final Object... args) {
                        // Counts this batch as done; the batch that completes the count calls the
                        // listener.
                        if (counter.incrementAndGet() == expectedCount) {
                            listener.onResult2(success);
                        }
                    }
                }
        );
    }
}
