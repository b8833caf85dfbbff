/*
 * Handles the answer to a collections query in one of two modes, chosen by the constructor's type
 * argument. Both modes have the same shape. A t8.b_2.b_3 result with a clear a.a flag is posted to
 * the main looper for processing into the results list. A set flag, any other result type, or an
 * exception thrown while checking or posting is reported to ErrorReporter with the query and
 * answered with onResult2(false). The modes differ only in the runnable they post and the method
 * label they report under.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.ui.BooleanCallback;

import java.util.ArrayList;

// type 0 loads collections by handle, any other type by ids
public final class CollectionsHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke: 0 takes the handle lookup, and any other value, negative ones
     * included, takes the id lookup.
     */
    public final int type;
    public final com.shopify.buy3.b_2.p8_2 client;
    public final BooleanCallback callback;
    /**
     * The list the posted runnable receives; this handler only passes it along and never reads it
     * or adds to it.
     */
    public final ArrayList results;

    public CollectionsHandler(com.shopify.buy3.b_2.p8_2 query, BooleanCallback booleanCallback, ArrayList arrayList, int type) {
        this.type = type;
        this.client = query;
        this.callback = booleanCallback;
        this.results = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                com.shopify.buy3.b_2.p8_2 handleQuery = this.client;
                BooleanCallback handleCallback = this.callback;
                ArrayList handleResults = this.results;
                t8.b_2 handleResult = (t8.b_2) obj;
                if (handleResult instanceof t8.b_2.b_3) {
                    // The try covers only the flag check and the post. The runnable runs later on
                    // the main thread, so exceptions raised inside it are not caught here.
                    try {
                        // A set a.a flag on a t8.b_2.b_3 result is reported and answered with
                        // false. A clear flag posts StoreResultRunnable to the main looper.
                        if (((t8.b_2.b_3) handleResult).a.a) {
                            ErrorReporter.report(handleQuery, handleResult, "Shopify", "getCollectionsByHandle", null);
                            handleCallback.onResult2(false);
                        } else {
                            new Handler(Looper.getMainLooper()).post(new StoreResultRunnable(handleResult, handleCallback, handleResults));
                        }
                    } catch (Exception unused) {
                        ErrorReporter.report(handleQuery, handleResult, "Shopify", "getCollectionsByHandle", null);
                        handleCallback.onResult2(false);
                    }
                } else {
                    ErrorReporter.report(handleQuery, handleResult, "Shopify", "getCollectionsByHandle", null);
                    handleCallback.onResult2(false);
                }
                return kotlin.Unit.INSTANCE;
            default:
                com.shopify.buy3.b_2.p8_2 idsQuery = this.client;
                BooleanCallback idsCallback = this.callback;
                ArrayList idsResults = this.results;
                t8.b_2 idsResult = (t8.b_2) obj;
                if (idsResult instanceof t8.b_2.b_3) {
                    try {
                        if (((t8.b_2.b_3) idsResult).a.a) {
                            ErrorReporter.report(idsQuery, idsResult, "Shopify", "getCollectionsByIds", null);
                            idsCallback.onResult2(false);
                        } else {
                            // AddProductsTask takes the result, then the list, then the callback,
                            // while StoreResultRunnable in the handle branch takes the callback
                            // before the list.
                            new Handler(Looper.getMainLooper()).post(new AddProductsTask(idsResult, idsResults, idsCallback));
                        }
                    } catch (Exception unused) {
                        ErrorReporter.report(idsQuery, idsResult, "Shopify", "getCollectionsByIds", null);
                        idsCallback.onResult2(false);
                    }
                } else {
                    ErrorReporter.report(idsQuery, idsResult, "Shopify", "getCollectionsByIds", null);
                    idsCallback.onResult2(false);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
