/*
 * Re-posts a result onto the main thread as a BlogArticlesTask, bundling the success flag and
 * result array with the delegate callback, name, reloadFirst flag, query builder and source given
 * at construction.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import t8.b_2;

public final class ForwardingCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final String name;
    public final boolean reloadFirst;
    public final com.shopify.buy3.b_2.p8_2 queryBuilder;
    public final b_2 source;

    @Override
    public final void onResult(boolean success, Object[] t) {
        ResultCallback delegate = this.delegate;
        String name = this.name;
        boolean reloadFirst = this.reloadFirst;
        com.shopify.buy3.b_2.p8_2 queryBuilder = this.queryBuilder;
        b_2 source = this.source;
        // A new Handler on the main looper is made for each call, so onResult may be called from a
        // background thread while the task itself still runs on the main thread.
        new Handler(Looper.getMainLooper())
                .post(new BlogArticlesTask(success, delegate, t, name, reloadFirst, queryBuilder, source));
    }

    public ForwardingCallback(ResultCallback delegate, String name, boolean reloadFirst,
            com.shopify.buy3.b_2.p8_2 queryBuilder, b_2 source) {
        this.delegate = delegate;
        this.name = name;
        this.reloadFirst = reloadFirst;
        this.queryBuilder = queryBuilder;
        this.source = source;
    }
}
