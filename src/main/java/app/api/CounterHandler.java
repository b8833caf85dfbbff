/*
 * Forwards the outcome of a products-by-ids query to the main looper without inspecting it. invoke
 * wraps the t8.b_2 result in a ProductsByIdsRunnable together with the query, the shared
 * AtomicInteger, this handler's index and the completion callback. Any counting or completion
 * logic therefore runs in that runnable on the main thread.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.ui.CompletionCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterHandler implements kotlin.jvm.functions.Function1 {
    public final com.shopify.buy3.b_2.p8_2 client;
    public final AtomicInteger counter;
    public final int index;
    public final CompletionCallback callback;

    public CounterHandler(com.shopify.buy3.b_2.p8_2 query, AtomicInteger atomicInteger, int index, CompletionCallback completionCallback) {
        this.client = query;
        this.counter = atomicInteger;
        this.index = index;
        this.callback = completionCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        new Handler(Looper.getMainLooper()).post(new ProductsByIdsRunnable((t8.b_2) obj, this.client, this.counter, this.index, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
