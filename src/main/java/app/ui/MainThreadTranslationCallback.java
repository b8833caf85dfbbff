package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.api.ResultCallback;
import app.callback.TaskRunnable;

/**
 * Passes the raw success flag and args, unread here, to TaskRunnable kind 4 along with items,
 * list and callback.
 */
public class MainThreadTranslationCallback implements ResultCallback {
    public final ArrayList items;
    public final List list;
    public final ResultCallback callback;

    public MainThreadTranslationCallback(ArrayList items, List list, ResultCallback callback) {
        this.items = items;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        // the result is handled on the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        ArrayList items = this.items;
        List list = this.list;
        ResultCallback callback = this.callback;
        handler.post(new TaskRunnable(success, args, items, list, callback));
    }
}
