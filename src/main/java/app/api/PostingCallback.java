package app.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.task.DispatchRunnable;
import app.ui.BooleanCallback2;

/**
 * Delivers the success flag on the main thread through DispatchRunnable. Any extra result values
 * are dropped.
 */
public class PostingCallback implements ResultCallback {
    public final BooleanCallback2 resultHandler;

    public PostingCallback(BooleanCallback2 resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... t) {
        Handler handler = new Handler(Looper.getMainLooper());
        BooleanCallback2 resultHandler = this.resultHandler;
        handler.post(new DispatchRunnable(success, resultHandler));
    }
}
