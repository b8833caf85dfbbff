package app.api;

import androidx.annotation.Nullable;

import app.ui.BooleanCallback2;

/**
 * Forwards only the success flag. Any extra result values are dropped.
 */
public class FlagCallbackAdapter implements ResultCallback {
    public final BooleanCallback2 resultHandler;

    public FlagCallbackAdapter(BooleanCallback2 resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... t) {
        this.resultHandler.onResult(success);
    }
}
