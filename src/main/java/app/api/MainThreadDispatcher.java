/*
 * Acts as a Kotlin Function1 that takes a b_2 result and posts a ProductFetchTask for it to the
 * main looper, so the task runs on the UI thread whichever thread invokes it. kind picks the mode
 * given to the task: 0 and 1 pass through unchanged, and any other value, such as 5, becomes 2.
 * Every branch returns Unit.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.b_2.p8_2;

import app.ui.CompletionCallback;
import t8.b_2;

public final class MainThreadDispatcher implements kotlin.jvm.functions.Function1 {
    public final p8_2 client;
    public final CompletionCallback listener;

    public MainThreadDispatcher(p8_2 client, CompletionCallback listener, int kind) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    /**
     * Fixed at construction and read only by invoke; only 0 and 1 have their own cases.
     */
    public final int kind;

    @Override
    public final Object invoke(Object t) {
        switch (kind) {
            default: {
                p8_2 client = this.client;
                CompletionCallback listener = this.listener;
                b_2 result = (b_2) t;
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(result, client, listener, 2));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                p8_2 client = this.client;
                CompletionCallback listener = this.listener;
                b_2 result = (b_2) t;
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(result, client, listener, 1));
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                p8_2 client = this.client;
                CompletionCallback listener = this.listener;
                b_2 result = (b_2) t;
                new Handler(Looper.getMainLooper()).post(new ProductFetchTask(result, client, listener, 0));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
