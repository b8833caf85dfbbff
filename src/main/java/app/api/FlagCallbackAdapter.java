/*
 * Adapts the variadic ResultCallback to a CompletionCallback that takes only the success flag.
 */
package app.api;

import androidx.annotation.Nullable;

import app.ui.CompletionCallback;

/**
 * Forwards only the success flag. Any extra result values are dropped.
 */
public class FlagCallbackAdapter implements ResultCallback {
    public final CompletionCallback resultHandler;

    public FlagCallbackAdapter(CompletionCallback resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... t) {
        // Runs on whatever thread delivered the result, since nothing is posted.
        this.resultHandler.onResult(success);
    }
}
