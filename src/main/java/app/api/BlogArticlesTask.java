/*
 * Runs the follow-up to a blog-article request. On success, it reads the articles stored in the
 * Realm instance from io.realm.n0_2.b0() through FilterUtils and passes them on. On failure, it
 * reports the error and passes on false. The constructor captures every input, and run copies them
 * into locals before it branches.
 */
package app.api;

import com.shopify.buy3.b_2.p8_2;

import app.ui.FilterUtils;
import t8.b_2;

public final class BlogArticlesTask implements Runnable {
    public final boolean succeeded;
    public final ResultCallback callback;
    public final Object[] args;
    public final String blogHandle;
    public final boolean includeHidden;
    public final p8_2 client;
    public final b_2 result;

    public BlogArticlesTask(boolean succeeded, ResultCallback callback, Object[] args, String blogHandle, boolean includeHidden, p8_2 client, b_2 result) {
        this.succeeded = succeeded;
        this.callback = callback;
        this.args = args;
        this.blogHandle = blogHandle;
        this.includeHidden = includeHidden;
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean succeeded = this.succeeded;
        ResultCallback resultCallback = this.callback;
        Object[] args = this.args;
        String blogHandle = this.blogHandle;
        boolean includeHidden = this.includeHidden;
        p8_2 client = this.client;
        b_2 result = this.result;
        // The callback fires with true only when the stored list is non-empty, and then it reads
        // args[0], so args needs at least one element; an empty list produces no callback.
        if (succeeded) {
            FilterUtils.getBlogArticles(io.realm.n0_2.b0());
            if (FilterUtils.getBlogArticles(io.realm.n0_2.b0()).size() > 0) {
                resultCallback.onResult(true, args[0], blogHandle, includeHidden);
            }
        } else {
            ErrorReporter.report(client, result, "Shopify", "getBlogArticleByIds", null);
            resultCallback.onResult(false);
        }
    }
}
