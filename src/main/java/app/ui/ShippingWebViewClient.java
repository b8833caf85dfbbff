/*
 * Drives a checkout WebView. onPageStarted checks each URL to finish the screen on the cart page,
 * schedule CartLoader on the thank-you page, or ask CheckoutApi whether the checkout is complete,
 * and shouldOverrideUrlLoading decides which links leave the WebView. pendingNavigation is shared
 * with ShippingResetSessionRunnable: once that runnable sets it, completion checks and further
 * session resets stop. alipayLaunched is set when an Alipay page starts and cleared 5 s later,
 * which gates the alipays hand-off. notFoundUrls collects links Navigator could not resolve, so
 * they load in the WebView next time.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.ShopneyProgressBar;

import app.api.CheckoutApi;
import app.callback2.UrlListMatcher;
import app.callback2.WebRequestUrlMatcher;
import app.event.CheckoutEvent;

import java.util.ArrayList;

/**
 * WebView client for checkout. It hands non-web links to other apps, can open product, collection,
 * account and blog links in native screens, and reacts when Alipay, the cart page or the thank-you
 * page starts loading.
 */
public class ShippingWebViewClient extends WebViewClient {

    public Activity activity;
    public ShopneyProgressBar progressBar;
    /**
     * Nothing in this class sets it back to false.
     */
    public boolean pendingNavigation = false;
    public String cartUrl = "https://" + FilterUtils.getShop(io.realm.n0_2.b0()).getDomain() + "/cart";
    /**
     * Set to 0 by a payment_method URL and to 1 after a scroll, so later pages are not scrolled.
     */
    public int scrollCount = 0;
    public boolean alipayLaunched = false;
    /**
     * Filled through Navigator's failList argument and read with UrlListMatcher, so links that
     * failed once load in the WebView afterwards.
     */
    public ArrayList<String> notFoundUrls = new ArrayList<>();
    public static final int NO_FLAG = 0x00000000;

    /**
     * The field initialisers, including the store read for cartUrl, run before this body on the
     * thread that creates the client.
     */
    public ShippingWebViewClient(Activity activity, ShopneyProgressBar progressBar){
        super();
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * When checkout events are enabled, a CheckoutEvent is posted and nothing else happens.
     * Otherwise ShippingResetSessionRunnable runs on the UI thread, unless pendingNavigation is already true.
     */
    public final void onCheckoutLost() {
        // The settings are read again on every call, so a changed setting takes effect the next
        // time.
        if(FilterUtils.getSettings(io.realm.n0_2.b0()).isCheckoutEventEnabled()) {
            // hand the checkout over to the event subscribers
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutEvent());
        } else {
            if(!pendingNavigation) {
                // runOnUiThread lets this method be called from any thread; the runnable itself
                // runs on the UI thread.
                activity.runOnUiThread(new ShippingResetSessionRunnable(this, 1));
            }
        }
    }

    /**
     * The checkout screen is finished before the orders page opens. The "from" extra is "review"
     * in review mode and "order" otherwise.
     */
    public final void navigateToOrders() {
        // finish does not end the activity at once, so it can still start the orders screen below,
        // and the checkout screen is not left beneath it.
        activity.finish();

        Class cls = AppUtils.getActivityClass(AppUtils.getOrdersPageType(), true);
        Intent intent = new Intent(activity, cls);
        intent.putExtra("from", MatkitApplication.instance.reviewMode ? "review" : "order");
        activity.startActivity(intent);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hidden for every finished page whatever its URL; nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);

        // Reaching the payment-method step resets the counter, so the scroll below runs again on
        // that step.
        if (url.contains("step=payment_method")) {
            // Example: with a selector of #payment, a URL containing ?step=payment_method sets the
            // counter to 0, and the page is scrolled once more.
            scrollCount = 0;
        }
        // The scroll runs at most once per reset, and only when a scroll target is configured.
        if (scrollCount == 0) {
            String elementTag = FilterUtils.getSettings(io.realm.n0_2.b0()).getCheckoutScrollSelector();
            if (elementTag != null && !TextUtils.isEmpty(elementTag)) {
                // A leading "." means a class name, and the first matching element is used.
                // replaceFirst takes a regex in which "." matches any character, which here is
                // that leading dot.
                if (elementTag.startsWith(".")) {
                    // Example: ".summary" loads
                    // javascript:scrollTo(0,document.getElementsByClassName('summary')[0].offsetTop);
                    view.loadUrl("javascript:scrollTo(0,document.getElementsByClassName('"
                            + elementTag.replaceFirst(".", "")
                            + "')[0].offsetTop);");
                } else {
                    // Any other tag is treated as an element id. The first "#" is removed, and a
                    // tag without one is used as it is.
                    view.loadUrl("javascript:scrollTo(0,document.getElementById('"
                            + elementTag.replaceFirst("#", "")
                            + "').offsetTop);");
                }
                // Counted even though loadUrl reports no outcome; if the element is missing, the
                // page stays where it is and no retry happens until the next payment_method URL.
                scrollCount++;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This sets alipayLaunched, which stops shouldOverrideUrlLoading from starting the alipays
        // link, and schedules ShippingResetSessionRunnable after 5000 ms.
        if (url.contains("https://mclient.alipay.com")) {
            alipayLaunched = true;
            // Unlike the thank_you branch, this Handler uses the looper of the calling thread.
            new android.os.Handler().postDelayed(new ShippingResetSessionRunnable(this, 0), 5000);
        }

        // Only an exact match finishes the activity, and the rest of this method still runs
        // afterwards.
        if(url.equals(cartUrl)) {
            activity.finish();
        }

        // This is a substring match. On the thank-you page CartLoader runs after 2000 ms on the
        // main looper. On any other page the current checkout is checked for completion while pendingNavigation
        // is false.
        if (url.contains("thank_you")) {
            // CartLoader variant 0 is used here; ShippingResetSessionRunnable uses variant 1 for
            // its dialog.
            new Handler(Looper.getMainLooper()).postDelayed(new CartLoader(this, 0), 2000);
        } else {

            com.shopify.buy3.b_2.c1_2 checkout = MatkitApplication.instance.checkout;
            // All three conditions must hold; with no checkout, no id, or pendingNavigation set,
            // no request is sent.
            if (checkout != null && checkout.getId() != null && !pendingNavigation) {
                // Every page that starts outside thank_you sends one request, so a checkout of
                // several pages sends several; each answer comes back through
                // CheckoutCompleteCallback.
                CheckoutApi.checkCheckoutComplete(MatkitApplication.instance.checkout.getId(), new CheckoutCompleteCallback(this));
            }
        }
        // super runs last, after every check, and still runs when the cart page has finished the
        // activity.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // The alipays link is handed to another app only before an Alipay web page has started
        // loading.
        if (WebRequestUrlMatcher.urlContains(request, "alipays://platformapi/startApp") && !alipayLaunched) {
            Uri url2 = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url2);
                // ACTION_VIEW leaves the choice of app to the system; when no app can take the
                // link, startActivity throws and the catch drops the exception.
                activity.startActivity(intent);
            } catch (Exception e) {
                // do nothing
            }
            // true is returned even when no app opened, so the WebView never loads the alipays
            // link itself.
            return true;
        } else {
            // Non-http(s) URLs go to whatever app handles them, and the exception is dropped if
            // none does. Returning true stops the WebView from loading them either way.
            if (!URLUtil.isNetworkUrl(request.getUrl().toString())) {
                Uri url2 = request.getUrl();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(url2);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // do nothing
                }
                return true;
            } else if (FilterUtils.getSettings(io.realm.n0_2.b0()).isInAppLinkHandlingEnabled()) {
                // URLs already in notFoundUrls are not intercepted and load in the WebView. The
                // last path segment is used as the handle, so ".../products/blue-shirt" gives
                // "blue-shirt".
                if (AppUtils.uriContainsPath(request.getUrl(), "products") && !UrlListMatcher.isUrlInList(request, notFoundUrls)) {
                    String productHandle = request.getUrl().getLastPathSegment();
                    // notFoundUrls is passed as the failure list, so the outcome of this lookup
                    // decides whether the same link is intercepted next time.
                    Navigator.openProduct(activity, productHandle, request.getUrl().toString(), notFoundUrls, null, false);
                    return true;
                } else if (AppUtils.uriContainsPath(request.getUrl(), "collections") && !UrlListMatcher.isUrlInList(request, notFoundUrls)) {
                    String collectionHandle = request.getUrl().getLastPathSegment();
                    Navigator.openCollection(activity, collectionHandle, request.getUrl().toString(), notFoundUrls, null, false);
                    return true;
                } else if (WebRequestUrlMatcher.urlContains(request, "/account/login")) {
                    Navigator.openLogin(activity);
                    return true;
                } else if (WebRequestUrlMatcher.urlContains(request, "/account/register")) {
                    Navigator.openRegister(activity);
                    return true;
                } else if (WebRequestUrlMatcher.urlContains(request, "/blogs")) {
                    AppUtils.openBlog(request.getUrl(), activity, false);
                    return true;
                } else {
                    // super returns false by default, so other network URLs load in the WebView as
                    // usual.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        }
        // Reached only for network URLs when in-app link handling is off.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
