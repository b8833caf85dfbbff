/*
 * Carries a lookup result to the UI thread. Each callback method checks that the captured
 * activity, handle, list and URL are non-null, then posts a UrlLinkRunnable that closes the dialog
 * and either opens a native screen or falls back to the URL. onResult2 builds the category form of
 * the runnable (handle before activity) and onResult builds the product form (activity before
 * handle). So which interface method the caller invokes decides whether a category or a product
 * opens.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LinkDialogCallback implements CompletionCallback, BooleanCallback {
    public final Activity activity;
    public final AlertDialog dialog;
    public final String handle;
    public final boolean finishActivity;
    public final ArrayList failList;
    public final String url;
    public final WebView webView;

    public LinkDialogCallback(Activity activity,
                              AlertDialog dialog,
                              String handle,
                              boolean finishActivity,
                              ArrayList failList,
                              String url,
                              WebView webView,
                              int variant) {
        this.activity = activity;
        this.dialog = dialog;
        this.handle = handle;
        this.finishActivity = finishActivity;
        this.failList = failList;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void onResult2(boolean found) {
        Activity activity = this.activity;
        final AlertDialog alertDialog = this.dialog;
        final String handle = this.handle;
        final boolean finishActivity = this.finishActivity;
        final ArrayList failList = this.failList;
        final String url = this.url;
        final android.webkit.WebView webView = this.webView;

        // These checks throw if any of the four values is null, before anything is posted. The
        // dialog and webView are not checked here; the runnable null-checks webView before
        // loading.
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(handle, "$handle");
        Intrinsics.checkNotNullParameter(failList, "$failList");
        Intrinsics.checkNotNullParameter(url, "$url");

        // Passing handle before activity selects the UrlLinkRunnable constructor that sets mode 0,
        // the category lookup.
        activity.runOnUiThread(new UrlLinkRunnable(alertDialog, found, handle, activity, finishActivity, failList, url, webView));
    }

    @Override
    public void onResult(boolean found) {
        Activity activity = this.activity;
        final AlertDialog alertDialog = this.dialog;
        final String handle = this.handle;
        final boolean finishActivity = this.finishActivity;
        final ArrayList failList = this.failList;
        final String url = this.url;
        final android.webkit.WebView webView = this.webView;

        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(handle, "$handle");
        Intrinsics.checkNotNullParameter(failList, "$failList");
        Intrinsics.checkNotNullParameter(url, "$url");

        // Passing activity before handle selects the constructor that sets mode 1, the product
        // lookup.
        activity.runOnUiThread(new UrlLinkRunnable(alertDialog, found, activity, handle, finishActivity, failList, url, webView));
    }
}
