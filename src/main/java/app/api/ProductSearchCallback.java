/*
 * Handles a t8 result for one of two product loads, picked by the constructor used. Mode 0 serves
 * a product search, and mode 1 fills a section with products from a collection. Search results are
 * handed to the UI thread: UiTask or ErrorNotifier on failure, ProductsLoadRunnable otherwise.
 * Collection results are mapped to pages and merged with the pages loaded so far, up to
 * config.limit. The merged pages then either go to ProductHelper.loadNextPage for another page, or
 * become ShowcaseItems cached under the section key.
 */
package app.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import t8.b_2;
import kotlin.Unit;
import app.model.CategoryData;
import app.model.Page;
import app.model.SectionConfig;
import app.model.ShowcaseItem;
import app.ui.BooleanCallback;
import app.ui.DeferredAction;
import app.ui.ListResultCallback;
import app.ui.StorefrontMapper;
import loyalty.web.UiTask;

public final class ProductSearchCallback implements Function1 {
    public final int mode;
    public final com.shopify.buy3.b_2.p8_2 client;
    /**
     * The fields are typed Object and reused across modes. activity holds the Activity in mode 0
     * and the ProductHelper in mode 1, and listener, callback, config and cache likewise change
     * type per mode. A cast in invoke only succeeds for the constructor that set the mode.
     */
    public final Object activity;
    public final Object listener;
    public final io.realm.x0_2 results;
    public final Object callback;
    public final Object config;
    public final Object cache;
    public final List output;

    /**
     * Search constructor: term is stored in callback and query in config, and invoke casts both
     * back to String for ProductsLoadRunnable.
     */
    public ProductSearchCallback(
            final com.shopify.buy3.b_2.p8_2 client,
            final Activity activity,
            final ListResultCallback listener,
            final io.realm.x0_2 results,
            final String term,
            final String query,
            final List output,
            final CategoryData categoryData) {
        mode = 0;
        this.client = client;
        this.activity = activity;
        this.listener = listener;
        this.results = results;
        callback = term;
        config = query;
        this.output = output;
        cache = categoryData;
    }

    /**
     * Section constructor: the shared fields carry the helper, a fetching flag, the completion
     * callback, the pages loaded so far, the section config and the cache map.
     */
    public ProductSearchCallback(
            final ProductHelper helper,
            final com.shopify.buy3.b_2.p8_2 client,
            final AtomicBoolean fetching,
            final BooleanCallback callback,
            final io.realm.x0_2 result,
            final SectionConfig config,
            final List output,
            final HashMap cache) {
        mode = 1;
        this.activity = helper;
        this.client = client;
        this.listener = fetching;
        this.callback = callback;
        this.results = result;
        this.config = config;
        this.output = output;
        this.cache = cache;
    }


    @Override
    public final Object invoke(Object value) {
        // Only mode 0 takes the search branch; mode 1, like any other value, runs the collection
        // branch.
        switch (mode) {
            case 0: {
                final b_2 callResult = (b_2) value;
                if (callResult instanceof b_2.b_3) {
                    // A b_3 with a.a set is still used when ProductHelper.hasUsableData accepts
                    // it. Only when both tests fail is the error reported and UiTask run.
                    if (((b_2.b_3) callResult)
                            .a.a
                            && !ProductHelper.hasUsableData(callResult)) {
                        ErrorReporter.report(
                                client,
                                callResult,
                                "Shopify",
                                "getShopifySearchProducts",
                                null);
                        ((Activity) activity).runOnUiThread(
                                new UiTask(
                                        (ListResultCallback) listener));
                    } else {
                        ((Activity) activity).runOnUiThread(new ProductsLoadRunnable(
                                results,
                                callResult, (Activity) activity,
                                (String) callback,
                                (String) config,
                                output,
                                (CategoryData) cache,
                                (ListResultCallback) listener));
                    }
                } else {
                    // A result that is not a b_3 is reported, and an ErrorNotifier built with 2
                    // runs on the UI thread.
                    ErrorReporter.report(
                            client,
                            callResult,
                            "Shopify",
                            "getShopifySearchProducts",
                            null);
                    ((Activity) activity).runOnUiThread(new ErrorNotifier(
                            (ListResultCallback) listener, 2));
                }
                return Unit.INSTANCE;
            }
            default: {
                final ProductHelper helper = (ProductHelper) activity;
                final com.shopify.buy3.b_2.p8_2 client = this.client;
                final AtomicBoolean fetching = (AtomicBoolean) listener;
                final BooleanCallback callback = (BooleanCallback) this.callback;
                final io.realm.x0_2 existing = results;
                final SectionConfig config = (SectionConfig) this.config;
                final List output = this.output;
                final HashMap cache = (HashMap) this.cache;
                final b_2 callResult = (b_2) value;
                if (callResult instanceof b_2.b_3) {
                    if (((b_2.b_3) callResult)
                            .a.a
                            && !ProductHelper.hasUsableData(callResult)) {
                        ErrorReporter.report(
                                client,
                                callResult,
                                "Shopify",
                                "loadAutomaticProducts",
                                null);
                        // On failure fetching is set to true, and the callback still receives
                        // true, so the caller's completion path runs in every outcome.
                        fetching.set(true);
                        callback.onResult2(true);
                    } else {
                        com.shopify.buy3.b_2.i2_2 shopifyCollection =
                                (com.shopify.buy3.b_2.i2_2) ((com.shopify.buy3.b_2.o8_2)
                                        ((b_2.b_3) callResult)
                                                .a.b).q();
                        // Three else branches below post a DeferredAction for the section key to
                        // the main thread and then report true: one for a null collection, one for
                        // a null nested list and one for an empty list.
                        if (shopifyCollection != null) {
                            if (shopifyCollection.n()
                                    != null
                                    && shopifyCollection.n()
                                    .n() != null) {
                                if (shopifyCollection.n().n()
                                        .size() > 0) {
                                    // The n() of the last element in the nested list becomes the
                                    // cursor handed to loadNextPage.
                                    final String cursor =
                                            ((com.shopify.buy3.b_2.z7_2) shopifyCollection.n().n()
                                                    .get(shopifyCollection.n()
                                                            .n().size() - 1))
                                                    .n();
                                    // newData holds the earlier pages first, then as many mapped
                                    // pages as fit. Example: limit 10, existing 8 and mapped 5
                                    // gives 13 > 10, so subList(0, 2) adds two pages and newData
                                    // ends at 10.
                                    final io.realm.x0_2<Page> newData = new io.realm.x0_2<Page>();
                                    final io.realm.x0_2<Page> mappedData =
                                            StorefrontMapper.mapPages(
                                                    shopifyCollection.n().n());
                                    // With no earlier pages, every mapped page is added, even
                                    // beyond config.limit; the cap applies only when existing is
                                    // non-null.
                                    if (existing != null) {
                                        newData.addAll(existing);
                                        if (mappedData.size() + existing
                                                .size() > config.limit) {
                                            newData.addAll(mappedData.subList(0, config.limit - existing.size()));
                                        } else {
                                            newData.addAll(mappedData);
                                        }
                                    } else {
                                        newData.addAll(mappedData);
                                    }
                                    // Another page is requested only while newData is below the
                                    // limit and o().n() is true. The merged newData and the last
                                    // cursor are passed along.
                                    if (newData.size() < config.limit && shopifyCollection.n()
                                            .o().n()) {
                                        // execute products query
                                        helper.loadNextPage(fetching, output, cache, callback, config, newData, cursor);
                                    } else {
                                        // Otherwise the pages are final: they are appended to
                                        // output, and one ShowcaseItem of type PRODUCT is built
                                        // per page.
                                        output.addAll(newData);
                                        final io.realm.x0_2<ShowcaseItem> showcaseItems =
                                                new io.realm.x0_2<ShowcaseItem>();
                                        if (newData.size() > 0) {
                                            for (Page page : newData) {
                                                final ShowcaseItem showcaseItem =
                                                        new ShowcaseItem();
                                                // The id combines the section key id, the page id
                                                // and the current time, so building items again for
                                                // the same page gives a new id.
                                                showcaseItem.id =
                                                        config.key.getId()
                                                                + page.getId()
                                                                + System.currentTimeMillis();
                                                showcaseItem.pageId = page.getId();
                                                showcaseItem.type = "PRODUCT";
                                                showcaseItems.add(showcaseItem);
                                            }
                                        }
                                        // Replaces any earlier cache entry for config.key. When
                                        // newData is empty, an empty list is stored.
                                        cache.put(config.key, showcaseItems);
                                        callback.onResult2(true);
                                    }
                                } else {
                                    new Handler(Looper.getMainLooper())
                                            .post(new DeferredAction(
                                                    config.key.getId()));
                                    callback.onResult2(true);
                                }
                            } else {
                                new Handler(Looper.getMainLooper())
                                        .post(new DeferredAction(
                                                config.key.getId()));
                                callback.onResult2(true);
                            }
                        } else {
                            new Handler(Looper.getMainLooper())
                                    .post(new DeferredAction(
                                            config.key.getId()));
                            callback.onResult2(true);
                        }
                    }
                } else {
                    // A result that is not a b_3 is handled the same way as the reported a.a case
                    // above.
                    ErrorReporter.report(client, callResult, "Shopify", "loadAutomaticProducts",
                            null);
                    fetching.set(true);
                    callback.onResult2(true);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
