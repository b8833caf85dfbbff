/*
 * Handles product-recommendation query results in one of two modes, set by which constructor is
 * used. Mode 0 passes every result unchecked to StoreResultRunnable on the main looper. Mode 1
 * checks the result, reads the "productRecommendations" list, drops tagged products, and maps the
 * rest through StorefrontMapper.mapProduct into an io.realm.x0_2. It saves them through
 * FilterUtils.saveProducts, whose completion reaches the callback via SuccessFilterCallback. Mode
 * 1 failures answer onResult(false), and ErrorReporter is called only when the result itself is
 * rejected.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.model.Page;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecommendationsHandler implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final com.shopify.buy3.b_2.p8_2 client;
    public final ResultCallback callback;

    /**
     * The two constructors differ only in parameter order: callback first gives type 0, and query
     * first gives type 1.
     */
    public RecommendationsHandler(ResultCallback resultCallback, com.shopify.buy3.b_2.p8_2 query) {
        this.type = 0;
        this.callback = resultCallback;
        this.client = query;
    }

    public RecommendationsHandler(com.shopify.buy3.b_2.p8_2 query, ResultCallback resultCallback) {
        this.type = 1;
        this.client = query;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.type;
        com.shopify.buy3.b_2.p8_2 query = this.client;
        ResultCallback resultCallback = this.callback;
        t8.b_2 result = (t8.b_2) obj;
        switch (mode) {
            case 0:
                // Type 0 makes no check here. The raw result and the query go straight to
                // StoreResultRunnable on the main looper.
                new Handler(Looper.getMainLooper()).post(new StoreResultRunnable(result, resultCallback, query));
                return kotlin.Unit.INSTANCE;
            default:
                if (result instanceof t8.b_2.b_3) {
                    t8.b_2.b_3 success = (t8.b_2.b_3) result;
                    // Same gate as the product list: a clear a.a flag or an error that
                    // ProductHelper.hasUsableData accepts.
                    if (!success.a.a || ProductHelper.hasUsableData(result)) {
                        List<com.shopify.buy3.b_2.u7_2> recommendations = (List) ((com.shopify.buy3.b_2.o8_2) success.a.b).e("productRecommendations");
                        // A null or empty recommendation list answers false without reporting, so
                        // the caller sees it the same way as a failure.
                        if (recommendations != null && recommendations.size() > 0) {
                            ArrayList filtered = new ArrayList();
                            // Skip products carrying the Zakeke design tag
                            for (com.shopify.buy3.b_2.u7_2 product : recommendations) {
                                // In effect, a product is skipped only when product.o() is
                                // non-empty and contains the tag text; a null or empty o() keeps
                                // the product.
                                if (!TextUtils.isEmpty(product.o())
                                        && (TextUtils.isEmpty(product.o()) || product.o().contains("zakeke-design-tag"))) {
                                    continue;
                                }
                                filtered.add(product);
                            }
                            io.realm.x0_2 products = new io.realm.x0_2();
                            Iterator it = filtered.iterator();
                            while (it.hasNext()) {
                                com.shopify.buy3.b_2.u7_2 product = (com.shopify.buy3.b_2.u7_2) it.next();
                                // Null products, and products for which StorefrontMapper.mapProduct
                                // returns null, are dropped.
                                if (product != null) {
                                    Page page = StorefrontMapper.mapProduct(product);
                                    if (page != null) {
                                        products.add(page);
                                    }
                                }
                            }
                            // Saving starts only after every recommendation has been mapped. For
                            // example, five recommendations with one tagged and one that maps to
                            // null save three pages.
                            io.realm.n0_2.b0();
                            FilterUtils.saveProducts(products, new SuccessFilterCallback(resultCallback));
                        } else {
                            resultCallback.onResult(false);
                        }
                    } else {
                        ErrorReporter.report(query, result, "Shopify", "getProductRecommendationsById", null);
                        resultCallback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(query, result, "Shopify", "getProductRecommendationsById", null);
                    resultCallback.onResult(false);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
