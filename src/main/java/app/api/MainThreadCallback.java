/*
 * Collects everything needed to build a product screen, then forwards a load result to a
 * ProductLoadTask. The task runs on the main thread whatever thread delivers onResult. The realm,
 * client, activity, texts, variant and image lists, product and listener are fixed at
 * construction. Each result passes them, unchanged, together with the success flag and items.
 */
package app.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.model.CategoryData;
import app.ui.ListResultCallback;

import java.util.List;

public final class MainThreadCallback implements ResultCallback {

    public final io.realm.x0_2 realm;
    public final com.shopify.buy3.b_2.w7_2 client;
    public final Activity activity2;
    public final String title;
    public final String subtitle;
    public final List variants;
    public final List images;
    public final CategoryData product;
    public final ListResultCallback listener;

    @Override
    public final void onResult(boolean success, Object[] items) {
        // A new main-looper Handler is made per call, so each result queues a separate task. None
        // runs inline on the caller's thread.
        new Handler(Looper.getMainLooper()).post(new ProductLoadTask(success, items,
                realm, client, activity2, title, subtitle, variants, images, product,
                listener));
    }

    public MainThreadCallback(io.realm.x0_2 realm, com.shopify.buy3.b_2.w7_2 client, Activity activity, String title, String subtitle, List variants, List images, CategoryData product, ListResultCallback listener) {
        this.realm = realm;
        this.client = client;
        this.activity2 = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.variants = variants;
        this.images = images;
        this.product = product;
        this.listener = listener;
    }
}
