/*
 * Bridges a translation answer, which may arrive on any thread, to the main thread: onResult posts
 * a MainThreadResult with the flag, the results, the caller's callback and the original list, then
 * returns at once.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.api.ResultCallback;
import app.callback2.MainThreadResult;

import java.util.ArrayList;

/** On the main thread, stores the menu (translated, or as given when translation failed), then reports it with true. */
public class MenuStoreCallback implements ResultCallback {
    public final ResultCallback callback;
    public final ArrayList list;

    public MenuStoreCallback(ResultCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new MainThreadResult(success, results, callback, list));
    }
}
