/*
 * Finishes a link tap on the UI thread once a handle lookup has answered. It cancels the waiting
 * dialog, then either opens the native category or product-detail screen for the handle, or
 * records the URL as failed and loads it in the WebView. The mode is fixed by the constructor
 * used. The two constructors differ only in whether the activity or the handle comes third, so
 * argument order alone decides category versus product.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;

import app.model.Page;
import kotlin.text.StringsKt;
import io.realm.n0_2;
import kotlin.jvm.internal.Intrinsics;

public final class UrlLinkRunnable implements Runnable {
    // 0 => opens a category, 1 => opens a product
    public final int mode;

    public final AlertDialog dialog;
    public final boolean finishActivity;
    /**
     * The caller's list; a URL that could not be opened natively is appended to it, which changes
     * the caller's own list.
     */
    public final ArrayList failList;
    public final String url;
    public final WebView webView;

    /**
     * The lookup result. When false, the URL is treated as not openable natively, except for the
     * handle 'all' in category mode.
     */
    public final boolean found;
    public final String handle;
    public final Activity activity;

    // product variant
    public UrlLinkRunnable(AlertDialog alertDialog,
                           boolean found,
                           Activity activity,
                           String handle,
                           boolean finishActivity,
                           ArrayList failList,
                           String url,
                           WebView webView) {
        this.mode = 1;
        this.dialog = alertDialog;
        this.found = found;
        this.activity = activity;
        this.handle = handle;
        this.finishActivity = finishActivity;
        this.failList = failList;
        this.url = url;
        this.webView = webView;
    }

    // category variant
    public UrlLinkRunnable(AlertDialog alertDialog,
                           boolean found,
                           String handle,
                           Activity activity,
                           boolean finishActivity,
                           ArrayList failList,
                           String url,
                           WebView webView) {
        this.mode = 0;
        this.dialog = alertDialog;
        this.found = found;
        this.handle = handle;
        this.activity = activity;
        this.finishActivity = finishActivity;
        this.failList = failList;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final AlertDialog alertDialog = this.dialog;
                final boolean found = this.found;
                final String handle = this.handle;
                final Activity activity = this.activity;
                final boolean finishActivity = this.finishActivity;
                final ArrayList failList = this.failList;
                final String url = this.url;
                final WebView webView = this.webView;

                // These checks throw before the dialog is touched if any captured value is null;
                // dialog and webView are not checked here.
                Intrinsics.checkNotNullParameter(handle, "$handle");
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(failList, "$failList");
                Intrinsics.checkNotNullParameter(url, "$url");

                // Cancelled before any branch, so the dialog closes whether the lookup succeeded
                // or not.
                alertDialog.cancel();
                if (found) {
                    // The category is fetched by handle twice, once for the id and once for the
                    // title. A null result makes getId or getTitle throw, and a null id fails the
                    // check that follows.
                    String categoryId = FilterUtils.getCategoryByHandle(n0_2.b0(), handle).getId();
                    Intrinsics.checkNotNullExpressionValue(categoryId, "categoryByHandle.categoryID");
                    Intent intent = new Intent(activity, CommonCategoryActivity.class);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("title", FilterUtils.getCategoryByHandle(n0_2.b0(), handle).getTitle());
                    activity.startActivity(intent);

                    // The calling screen is closed only after a successful native open, so on
                    // failure the user stays on the web page.
                    if (finishActivity) {
                        activity.finish();
                    }
                } else if (StringsKt.equals(handle, "all", true)) {
                    Intent intent = new Intent(activity, CommonCategoryActivity.class);
                    intent.putExtra("categoryId", "all");
                    activity.startActivity(intent);
                } else {
                    // The URL is recorded even when webView is null, in which case nothing loads
                    // and only the list changes.
                    failList.add(url);
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
                return;
            }
            // Product mode has no 'all' case: every failed lookup records the URL.
            case 1: {
                final AlertDialog alertDialog = this.dialog;
                final boolean found = this.found;
                final Activity activity = this.activity;
                final String handle = this.handle;
                final boolean finishActivity = this.finishActivity;
                final ArrayList failList = this.failList;
                final String url = this.url;
                final WebView webView = this.webView;

                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(handle, "$handle");
                Intrinsics.checkNotNullParameter(failList, "$failList");
                Intrinsics.checkNotNullParameter(url, "$url");

                alertDialog.cancel();
                if (found) {
                    // A null product fails the expression check with an exception before any
                    // intent is built.
                    Page product = FilterUtils.getProductByHandle(n0_2.b0(), handle);
                    Intrinsics.checkNotNullExpressionValue(product, "getProductByHandle(\n    …                        )");
                    // The detail activity class is resolved at run time from the key
                    // productDetail, and only the product id is passed as an extra.
                    Intent intent = new Intent(activity, AppUtils.getActivityClass("productDetail", true));
                    intent.putExtra("productId", product.getId());
                    activity.startActivity(intent);

                    if (finishActivity) {
                        activity.finish();
                    }
                } else {
                    // As in category mode, the URL is appended first and then loaded only if a
                    // WebView was supplied.
                    failList.add(url);
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
                return;
            }
        }
    }
}
