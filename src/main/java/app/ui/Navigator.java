/*
 * Static entry points that start the login and sign-up screens directly and resolve product and
 * collection links before opening them. Both link openers show a spinner dialog and start an
 * asynchronous lookup. They hand the dialog, the handle, failList, url and webView to a
 * LinkDialogCallback, which finishes the work when the answer comes.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;

import app.api.StringArgDefinition;
import app.api.CheckoutApi;
import app.api.MainThreadDispatcher;

/**
 * Opens store links of web pages as screens. A product or collection is first looked up by its
 * handle (with a progress dialog); when the shop has none, the link is added to failList and
 * loaded in webView instead.
 */
public final class Navigator {

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, CommonLoginActivity.class));
    }

    public static void openRegister(Activity activity) {
        activity.startActivity(new Intent(activity, CommonSignUpActivity.class));
    }

    public static void openProduct(Activity activity, String handle, String url, ArrayList failList, WebView webView, boolean finishActivity) {
        // indeterminate is true and cancelable is false, so the user cannot dismiss the dialog. It
        // is given to LinkDialogCallback, the only code here that holds it.
        AlertDialog dialog = ProgressDialog.show(activity, null, null, true, false);
        com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new StringArgDefinition(handle, 10));
        // The last LinkDialogCallback argument is 1 here and 0 in openCollection.
        // MainThreadDispatcher gets the query itself and 0.
        MatkitApplication.instance.getGraphClient().c(query).e(new MainThreadDispatcher(query,
                new LinkDialogCallback(activity, dialog, handle, finishActivity, failList, url, webView, 1), 0));
    }

    public static void openCollection(Activity activity, String handle, String url, ArrayList failList, WebView webView, boolean finishActivity) {
        AlertDialog dialog = ProgressDialog.show(activity, null, null, true, false);
        // The collection is looked up through CheckoutApi instead of a query built here.
        CheckoutApi.fetchCollectionByHandle(handle, new LinkDialogCallback(activity, dialog, handle, finishActivity, failList, url, webView, 0));
    }
}
