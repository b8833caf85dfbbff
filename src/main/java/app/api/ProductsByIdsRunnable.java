/*
 * Handles one response in a batch of product-by-id requests that share an AtomicInteger counter
 * and a total. A usable response is mapped into Page objects, skipping null nodes and nodes the
 * mapper returns null for, and then saved. The counter, the total and onDone are handed on to a
 * CountingCallback. A response that is unusable, or not a b_2.b_3, is reported under
 * getShopifyProductsByIds and counted at once.
 */
package app.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.model.Page;
import t8.b_2;
import app.ui.CompletionCallback;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

public final class ProductsByIdsRunnable implements Runnable {
    public final b_2 response;
    public final com.shopify.buy3.b_2.p8_2 query;
    public final AtomicInteger completedCount;
    public final int totalCount;
    public final CompletionCallback onDone;

    public ProductsByIdsRunnable(b_2 response, com.shopify.buy3.b_2.p8_2 query, AtomicInteger completedCount, int totalCount, CompletionCallback onDone) {
        this.response = response;
        this.query = query;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.onDone = onDone;
    }

    @Override
    public final void run() {

        b_2 response = this.response;
        com.shopify.buy3.b_2.p8_2 query = this.query;
        AtomicInteger completedCount = this.completedCount;
        int totalCount = this.totalCount;
        CompletionCallback onDone = this.onDone;
        if (response instanceof b_2.b_3) {
            b_2.b_3 success = (b_2.b_3) response;
            // A b_2.b_3 counts as usable when a.a is false or ProductHelper.hasUsableData accepts
            // it.
            if (!success.a.a || ProductHelper.hasUsableData(response)) {
                List<Page> products = new ArrayList<>();
                for (com.shopify.buy3.b_2.s6_2 node : ((com.shopify.buy3.b_2.o8_2) success.a.b)
                        .r()) {
                    if (node != null) {
                        Page product = StorefrontMapper.mapProduct((com.shopify.buy3.b_2.u7_2) node);
                        if (product != null) {
                            products.add(product);
                        }
                    }
                }
                io.realm.n0_2.b0();
                FilterUtils.saveProducts(products, new CountingCallback(completedCount, totalCount, onDone));
            } else {
                ErrorReporter.report(query, response, "Shopify", "getShopifyProductsByIds", null);
                // A failed response still counts toward the total. With totalCount 3 and two
                // already done, this makes 3, so onDone gets true even though this request failed.
                completedCount.getAndIncrement();
                if (completedCount.get() == totalCount) {
                    onDone.onResult(true);
                }
            }
        } else {
            ErrorReporter.report(query, response, "Shopify", "getShopifyProductsByIds", null);
            completedCount.getAndIncrement();
            if (completedCount.get() == totalCount) {
                onDone.onResult(true);
            }
        }
    }
}
