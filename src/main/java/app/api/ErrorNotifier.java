/*
 * Holds a list callback and an error kind, so the end of a failed load can be posted as a
 * Runnable.
 */
package app.api;

import app.ui.ListResultCallback;

/**
 * Ends a product list load on the UI thread: kind 1 (the collection does not exist) as an empty
 * last page, every other kind (a failed request) with all nulls.
 */
public final class ErrorNotifier implements Runnable {
    public final ListResultCallback callback;
    public final int kind;

    public ErrorNotifier(ListResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // An empty list, rather than null, lets the screen tell an empty collection apart from
            // a failed request.
            callback.onResult(new io.realm.x0_2<>(), null, 0, false);
        } else {
            callback.onResult(null, null, null, null);
        }
    }
}
