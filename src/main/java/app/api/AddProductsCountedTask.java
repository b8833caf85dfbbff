package app.api;

import androidx.annotation.Nullable;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.graph.ApiResult;
import app.ui.BooleanCallback;
import app.ui.FilterUtils;
import app.ui.ReviewMapper;

/**
 * Appends the mapped products from a Success result and then filters the whole list. The listener
 * fires only if the counter already equals expectedCount when filtering reports back.
 */
public class AddProductsCountedTask implements Runnable {
    public final ApiResult result;
    public final ArrayList products;
    public final AtomicInteger counter;
    public final int expectedCount;
    public final BooleanCallback listener;

    public AddProductsCountedTask(final ApiResult result, final ArrayList products,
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
                ((com.shopify.buy3.b_2.o8_2) ((ApiResult.Success) result).response.data).r();
        products.addAll(ReviewMapper.mapAll(shopifyProducts,
                MatkitApplication.instance.mappingConfig));
        io.realm.n0_2.b0();
        FilterUtils.applyFilters(products, new ResultCallback() {
                    @Override
                    public void onResult(final boolean success, @Nullable final Object... args) {
                        // The counter is only read in this class, never advanced. If nothing else
                        // brings it to expectedCount before this runs, the listener is never
                        // called.
                        if (counter.get() == expectedCount) {
                            listener.onResult2(success);
                        }
                    }
                }
        );
    }
}
