/*
 * Steers the size guide web view so that store pages open as app screens and not inside the page.
 * The stored AlertDialog shows while a page loads and is dismissed when loading finishes.
 * onPageStarted and shouldOverrideUrlLoading act only when FilterUtils reports the current user as
 * logged in. They match login, register, cart, product and collection addresses and hand them to
 * Navigator or Launcher. A product or collection address is routed only when it is not already in
 * the activity's urlList. Every other case uses the web view's default handling.
 */
package app.callback2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.activity.SizeGuideActivity;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.ObservableWebView;

import app.launch.Launcher;
import app.ui.FilterUtils;
import app.ui.Navigator;
import io.realm.n0_2;

public class SizeGuideWebClient extends WebViewClient {
    public final SizeGuideActivity activity;
    public final AlertDialog dialog;
    public final ObservableWebView webView;

    public SizeGuideWebClient(SizeGuideActivity activity, AlertDialog dialog, ObservableWebView webView) {
        this.activity = activity;
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The dialog is shown before any check, so it appears even when the URL then goes to an
        // app screen.
        dialog.show();
        if (FilterUtils.getCurrentUser(n0_2.b0()).isLoggedIn()) {
            // The checks run in order and the first match wins, using plain substring tests, so a
            // URL that contains both /account/login and /cart opens login.
            if (url.contains("/account/login")) {
                Navigator.openLogin(activity);
                activity.finish();
                return;
            }
            if (url.contains("/account/register")) {
                Navigator.openRegister(activity);
                activity.finish();
                return;
            }
            // Unlike login and register, opening the basket does not finish this activity.
            if (url.contains("/cart")) {
                Context context = activity.getContext();
                Launcher.start(context, AppUtils.getActivityClass("basket", false));
                return;
            }
            // A product URL already in urlList is not routed and falls through to the default
            // load. For a URL ending in /products/shirt, the last segment shirt is what goes to
            // Navigator.
            if (AppUtils.uriContainsPath(Uri.parse(url), "products") && !activity.urlList.contains(url)) {
                String lastPathSegment = Uri.parse(url).getLastPathSegment();
                Navigator.openProduct(activity, lastPathSegment, url, activity.urlList, webView, false);
                return;
            } else if (AppUtils.uriContainsPath(Uri.parse(url), "collections") && !activity.urlList.contains(url)) {
                String lastPathSegment = Uri.parse(url).getLastPathSegment();
                Navigator.openCollection(activity, lastPathSegment, url, activity.urlList, webView, false);
                return;
            }
        }
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true tells WebView the app has handled the request, so the page does not
        // navigate; the superclass result lets it load. /cart/add is tested before /cart, so an
        // add-to-cart link is dropped and does not open the basket.
        if(FilterUtils.getCurrentUser(n0_2.b0()).isLoggedIn()){
            // Add-to-cart requests are swallowed and never loaded in the page
            if (WebRequestUrlMatcher.urlContains(request, "/cart/add")) {
                return true;
            } else if (AppUtils.uriContainsPath(request.getUrl(), "products") && !UrlListMatcher.isUrlInList(request, activity.urlList)) {
                String lastPathSegment = request.getUrl().getLastPathSegment();
                Navigator.openProduct(activity, lastPathSegment, request.getUrl().toString(), activity.urlList, webView, false);
                return true;
            } else if (AppUtils.uriContainsPath(request.getUrl(), "collections") && !UrlListMatcher.isUrlInList(request, activity.urlList)) {
                String lastPathSegment = request.getUrl().getLastPathSegment();
                Navigator.openCollection(activity, lastPathSegment, request.getUrl().toString(), activity.urlList, webView, false);
                return true;
            } else if (WebRequestUrlMatcher.urlContains(request, "/account/login")) {
                Navigator.openLogin(activity);
                return true;
            } else if (WebRequestUrlMatcher.urlContains(request, "/account/register")) {
                Navigator.openRegister(activity);
                return true;
            } else if (WebRequestUrlMatcher.urlContains(request, "/cart")) {
                Context context = activity.getContext();
                Launcher.start(context, AppUtils.getActivityClass("basket", false));
                return true;
            } else if (WebRequestUrlMatcher.urlContains(request, "/blogs")) {
                AppUtils.openBlog(request.getUrl(), activity, Boolean.FALSE);
                return true;
            }
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
