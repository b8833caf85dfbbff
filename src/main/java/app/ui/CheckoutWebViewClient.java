/*
 * Drives a checkout page shown in a WebView. It shows a progress bar while pages load, tints the
 * back and forward icons by navigation history, and scrolls once to a configured element. It also
 * reacts to particular URLs by finishing the activity, scheduling delayed runnables, or asking the
 * checkout API whether the checkout is complete. Taps on links go either to other apps through
 * ACTION_VIEW intents or, when in-app link handling is on, to native product, collection, login,
 * register and blog screens. The fields pendingNavigation, scrollCount, alipayRedirected and
 * notFoundUrls are read across callbacks, so their values carry from one page load to the next.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.ShopneyProgressBar;

import java.util.ArrayList;

import com.matkit.base.R;
import app.callback2.UrlListMatcher;
import app.callback2.WebRequestUrlMatcher;
import app.event.CheckoutEvent;
import io.realm.n0_2;

public class CheckoutWebViewClient extends WebViewClient {
    public Activity activity;
    public ShopneyProgressBar progressBar;
    public ImageView backIcon, forwardIcon;
    /**
     * While true, onCheckoutLost does not queue the session reset and onPageFinished skips the
     * completion check.
     */
    public boolean pendingNavigation = false;
    /**
     * Built once, when the client is constructed, from the configured shop domain. onPageFinished
     * compares against it with equals, so a cart URL with a query string or a trailing slash does
     * not match.
     */
    public String cartUrl = "https://" + FilterUtils.getShop(n0_2.b0()).getDomain() + "/cart";
    /**
     * The scroll injection runs only while this is zero. A URL for the payment-method step resets
     * it, so that step scrolls again.
     */
    public int scrollCount = 0;
    public static final int INITIAL_STEP = 0;
    /**
     * Set once a page from the mclient host finishes loading. After that, shouldOverrideUrlLoading
     * no longer takes its first branch for the startApp scheme, and such URLs fall to the generic
     * non-network branch.
     */
    public boolean alipayRedirected = false;
    /**
     * Product and collection URLs in this list are not routed to native screens. The list is also
     * handed to the Navigator calls.
     */
    public ArrayList<String> notFoundUrls = new ArrayList<>();

    public CheckoutWebViewClient(Activity activity,
                                 ShopneyProgressBar progressBar,
                                 ImageView backButton,
                                 ImageView forwardButton,
                                 LinearLayout buttonParent) {
        this.activity  = activity;
        this.progressBar = progressBar;
        this.backIcon    = backButton;
        this.forwardIcon = forwardButton;
    }

    /**
     * With the checkout-event setting on, posts a CheckoutEvent to the default EventBus and does
     * nothing locally. Otherwise, unless a navigation is pending, queues ResetSessionRunnable mode
     * 1 on the UI thread.
     */
    public final void onCheckoutLost() {
        if (FilterUtils.getSettings(n0_2.b0()).isCheckoutEventEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutEvent());
        } else if (!pendingNavigation) {
            activity.runOnUiThread(new ResetSessionRunnable(this, 1));
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        progressBar.setVisibility(View.GONE);

        // Returning to the payment-method step re-arms the one-time scroll below.
        if (url.contains("step=payment_method")) {
            scrollCount = 0;
        }

        // Scroll once to the configured element, given as ".class" or "#id"
        if (scrollCount == 0) {
            String anchor = FilterUtils.getSettings(n0_2.b0()).getCheckoutScrollSelector();
            if (anchor != null && !TextUtils.isEmpty(anchor)) {
                // A leading dot selects by class and takes the first match; anything else is
                // treated as an id, with one leading '#' removed. For example, '.order-summary'
                // becomes getElementsByClassName('order-summary')[0], and '#total' becomes
                // getElementById('total').
                if (anchor.startsWith(".")) {
                    webView.loadUrl("javascript:scrollTo(0,document.getElementsByClassName('" +
                            anchor.replaceFirst(".", "") + "')[0].offsetTop);");
                } else {
                    webView.loadUrl("javascript:scrollTo(0,document.getElementById('" +
                            anchor.replaceFirst("#", "") + "').offsetTop);");
                }
                // Incremented only when a selector exists, so with no selector the settings lookup
                // repeats on every finished page.
                scrollCount++;
            }
        }

        // Marks the redirect and runs ResetSessionRunnable mode 0 five seconds later, through a
        // Handler bound to the calling thread's looper.
        if (url.contains("https://mclient.alipay.com")) {
            alipayRedirected = true;
            new Handler().postDelayed(new ResetSessionRunnable(this, 0), 5000);
        }

        // Finishing the activity does not end this callback; the thank-you check and the
        // completion check below still run.
        if (url.equals(cartUrl)) {
            activity.finish();
        }

        // A thank-you URL schedules NavigateRunnable mode 0 two seconds later on the main looper.
        // Any other URL asks the API whether the current checkout is complete, and
        // MainThreadCallback receives the answer.
        if (url.contains("thank_you")) {
            new Handler(Looper.getMainLooper()).postDelayed(new NavigateRunnable(this, 0), 2000);
        } else {
            com.shopify.buy3.b_2.c1_2 checkout = MatkitApplication.instance.checkout;
            // Skipped when there is no checkout, its id is null, or a navigation is already
            // pending.
            if (checkout != null && checkout.getId() != null && !pendingNavigation) {
                app.api.CheckoutApi.checkCheckoutComplete(MatkitApplication.instance.checkout.getId(),
                        new MainThreadCallback(this));
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);

        // Each icon gets color_26 when the WebView can move in that direction and base_selected
        // when it cannot.
        if (view.canGoBack()) {
            backIcon.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), PorterDuff.Mode.SRC_IN);
        } else {
            backIcon.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), PorterDuff.Mode.SRC_IN);
        }

        if (view.canGoForward()) {
            forwardIcon.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), PorterDuff.Mode.SRC_IN);
        } else {
            forwardIcon.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The app-launch scheme is tested before the generic non-network test. Both branches open
        // the URL in another app and return true, so the WebView never loads it. If no app can
        // take the intent, the exception is swallowed and the request is still consumed.
        if (WebRequestUrlMatcher.urlContains(request, "alipays://platformapi/startApp") && !alipayRedirected) {
            Uri url = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                activity.startActivity(intent);
            } catch (Exception ignored) {}
            return true;
        } else if (!URLUtil.isNetworkUrl(request.getUrl().toString())) {
            Uri url = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                activity.startActivity(intent);
            } catch (Exception ignored) {}
            return true;
        } else if (FilterUtils.getSettings(n0_2.b0()).isInAppLinkHandlingEnabled()) {
            if (AppUtils.uriContainsPath(request.getUrl(), "products") && !UrlListMatcher.isUrlInList(request, notFoundUrls)) {
                Navigator.openProduct(activity, request.getUrl().getLastPathSegment(), request.getUrl().toString(), notFoundUrls, null, false);
                return true;
            }
            if (AppUtils.uriContainsPath(request.getUrl(), "collections") && !UrlListMatcher.isUrlInList(request, notFoundUrls)) {
                Navigator.openCollection(activity, request.getUrl().getLastPathSegment(), request.getUrl().toString(), notFoundUrls, null, false);
                return true;
            }
            if (WebRequestUrlMatcher.urlContains(request, "/account/login")) {
                Navigator.openLogin(activity);
                return true;
            }
            if (WebRequestUrlMatcher.urlContains(request, "/account/register")) {
                Navigator.openRegister(activity);
                return true;
            }
            if (WebRequestUrlMatcher.urlContains(request, "/blogs")) {
                AppUtils.openBlog(request.getUrl(), activity, Boolean.FALSE);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
