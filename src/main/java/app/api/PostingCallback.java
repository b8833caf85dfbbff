/*
 * Passes only the success flag of a result to a CompletionCallback by posting a DispatchRunnable
 * to the main looper; any values in t are ignored, and the handler runs on the main thread.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.task.DispatchRunnable;
import app.ui.CompletionCallback;

public class PostingCallback implements ResultCallback {
    public final CompletionCallback resultHandler;

    public PostingCallback(CompletionCallback resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... t) {
        Handler handler = new Handler(Looper.getMainLooper());
        CompletionCallback resultHandler = this.resultHandler;
        handler.post(new DispatchRunnable(success, resultHandler));
    }
}
