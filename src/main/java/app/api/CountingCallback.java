/*
 * Each result is posted to the main looper as a CountdownRunnable carrying the shared
 * AtomicInteger, the success flag, this callback's index and the CompletionCallback.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import app.callback2.CountdownRunnable;
import app.ui.CompletionCallback;

public class CountingCallback implements ResultCallback {
    public final AtomicInteger counter;
    public final int index;
    public final CompletionCallback resultHandler;

    public CountingCallback(AtomicInteger counter, int index, CompletionCallback resultHandler) {
        this.counter = counter;
        this.index = index;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... t) {
        // The values in t are dropped and only success reaches the runnable, which runs on the
        // main thread whatever thread called onResult.
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicInteger counter = this.counter;
        int index = this.index;
        CompletionCallback resultHandler = this.resultHandler;
        handler.post(new CountdownRunnable(counter, success, index, resultHandler));
    }
}
