/*
 * Moves a page translation answer onto the main thread: it posts a MainThreadResult built from the
 * flag, the results, the caller's callback and the original page, then returns at once.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.api.ResultCallback;
import app.callback2.MainThreadResult;
import app.model.PageItem;

/** On the main thread, stores the page (translated, or as given when translation failed), then reports it with true. */
public class PageStoreCallback implements ResultCallback {
    public final ResultCallback callback;
    public final PageItem page;

    public PageStoreCallback(ResultCallback callback, PageItem page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new main-looper Handler is made on each call; onResult itself stores nothing.
        mainHandler.post(new MainThreadResult(success, results, callback, page));
    }
}
