/*
 * Turns a query response source into Page objects via StorefrontMapper.convertProduct, saves them
 * through FilterUtils and reports the outcome to a CompletionCallback. taskKind picks one of three
 * readers of the response: e("product"), q(), or the r() list. Each branch takes one of two paths.
 * It can report through ErrorReporter, with the query builder, the source and a method label, and
 * pass false to the handler. Or it can hand the handler to a save call through a callback adapter,
 * which is then left to deliver the result.
 */
package app.api;

import java.util.ArrayList;

import app.model.Page;
import t8.b_2;
import app.ui.CompletionCallback;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;

public final class ProductFetchTask implements Runnable {
    /**
     * Set from the constructor's kind: 0 reads one product through e("product"), 1 reads one
     * product through q(), and any other value reads a list through r(). The constructor stores
     * the same three fields for every kind.
     */
    public final int taskKind;
    public final b_2 source;
    public final com.shopify.buy3.b_2.p8_2 queryBuilder;

    public final CompletionCallback resultHandler;
    public ProductFetchTask(b_2 source, com.shopify.buy3.b_2.p8_2 queryBuilder,
            final CompletionCallback resultHandler, int kind) {
        this.taskKind = kind;
        switch (kind) {
            case 0:
                this.source = source;
                this.queryBuilder = queryBuilder;
                this.resultHandler = resultHandler;
                break;
            case 1:
                this.source = source;
                this.queryBuilder = queryBuilder;
                this.resultHandler = resultHandler;
                break;
            default:
                this.source = source;
                this.queryBuilder = queryBuilder;
                this.resultHandler = resultHandler;
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0:
                {
                    // product by handle
                    final b_2 source = this.source;
                    final com.shopify.buy3.b_2.p8_2 qb = this.queryBuilder;
                    final CompletionCallback finalResultHandler2 = this.resultHandler;
                    // Only a b_2.b_3 source is read here; any other source is reported and the
                    // handler gets false.
                    if (source instanceof b_2.b_3) {
                        b_2.b_3 cms = (b_2.b_3) source;
                        // A response with errors still goes on to be read when hasUsableData
                        // accepts it, so usable partial data is not thrown away.
                        if (cms.a.a && !ProductHelper.hasUsableData(source)) {
                            ErrorReporter.report(qb, source, "Shopify", "getShopifyProductByHandle", null);
                            finalResultHandler2.onResult(false);
                        } else {
                            // The response body cms.a.b must be an o8_2 and the product it holds a
                            // u7_2, or the casts throw ClassCastException.
                            com.shopify.buy3.b_2.u7_2 rp = (com.shopify.buy3.b_2.u7_2)
                                    ((com.shopify.buy3.b_2.o8_2) cms.a.b).e("product");
                            if (rp != null) {
                                Page gitem = StorefrontMapper.convertProduct(rp);
                                if (gitem != null) {
                                    io.realm.n0_2.b0();
                                    // The handler is not called here on success; it is wrapped in
                                    // a FlagCallbackAdapter and handed to FilterUtils.saveProduct.
                                    FilterUtils.saveProduct(gitem, new FlagCallbackAdapter(finalResultHandler2));
                                } else {
                                    // A product that StorefrontMapper cannot convert yields false
                                    // without an ErrorReporter entry, unlike a missing product
                                    // below.
                                    finalResultHandler2.onResult(false);
                                }
                            } else {
                                ErrorReporter.report(qb, source, "Shopify", "getShopifyProductByHandle", null);
                                finalResultHandler2.onResult(false);
                            }
                        }
                    } else {
                        ErrorReporter.report(qb, source, "Shopify", "getShopifyProductByHandle", null);
                        finalResultHandler2.onResult(false);
                    }
                    break;
                }
            case 1:
                {
                    // product by id
                    final b_2 source = this.source;
                    final com.shopify.buy3.b_2.p8_2 qb = this.queryBuilder;
                    final CompletionCallback finalResultHandler3 = this.resultHandler;
                    if (source instanceof b_2.b_3) {
                        b_2.b_3 cms = (b_2.b_3) source;
                        // Same gate as the handle lookup: with cms.a.a set, the response is read
                        // only when ProductHelper.hasUsableData accepts the source.
                        if (cms.a.a && !ProductHelper.hasUsableData(source)) {
                            // The label passed to ErrorReporter names the lookup, so reports from
                            // the three branches can be told apart.
                            ErrorReporter.report(qb, source, "Shopify", "getShopifyProductById", null);
                            finalResultHandler3.onResult(false);
                        } else {
                            com.shopify.buy3.b_2.u7_2 rp = (com.shopify.buy3.b_2.u7_2)
                                    ((com.shopify.buy3.b_2.o8_2) cms.a.b).q();
                            if (rp != null) {
                                Page gitem = StorefrontMapper.convertProduct(rp);
                                if (gitem != null) {
                                    io.realm.n0_2.b0();
                                    FilterUtils.saveProduct(gitem, new FlagCallbackAdapter(finalResultHandler3));
                                } else {
                                    finalResultHandler3.onResult(false);
                                }
                            } else {
                                ErrorReporter.report(qb, source, "Shopify", "getShopifyProductById", null);
                                finalResultHandler3.onResult(false);
                            }
                        }
                    } else {
                        ErrorReporter.report(qb, source, "Shopify", "getShopifyProductById", null);
                        finalResultHandler3.onResult(false);
                    }
                    break;
                }
            default:
                {
                    // products by ids
                    final b_2 source = this.source;
                    final com.shopify.buy3.b_2.p8_2 qb = this.queryBuilder;
                    final CompletionCallback finalResultHandler3 = this.resultHandler;
                    if (source instanceof b_2.b_3) {
                        b_2.b_3 cms = (b_2.b_3) source;
                        if (cms.a.a && !ProductHelper.hasUsableData(source)) {
                            ErrorReporter.report(qb, source, "Shopify", "getShopifyProductsByIds", null);
                            finalResultHandler3.onResult(false);
                        } else {
                            // Null entries and entries that fail conversion are skipped, so the
                            // saved list can be shorter than the response. For example, if r()
                            // gives [A, null, B] and B does not convert, only [A] is saved. Each
                            // non-null entry must be a u7_2 for the cast to hold.
                            ArrayList edges = new ArrayList<>();
                            for (com.shopify.buy3.b_2.s6_2 e1 : ((com.shopify.buy3.b_2.o8_2) cms.a.b).r()) {
                                if (e1 != null) {
                                    Page gitem = StorefrontMapper.convertProduct((com.shopify.buy3.b_2.u7_2) e1);
                                    if (gitem != null) {
                                        edges.add(gitem);
                                    }
                                }
                            }
                            io.realm.n0_2.b0();
                            // An empty list is still saved rather than treated as a failure; the
                            // PostingCallback forwards only the save's success flag to the
                            // handler.
                            FilterUtils.saveProducts(edges, new PostingCallback(finalResultHandler3));
                        }
                    } else {
                        ErrorReporter.report(qb, source, "Shopify", "getShopifyProductsByIds", null);
                        finalResultHandler3.onResult(false);
                    }
                    break;
                }
        }
    }
}
