package com.matkit.jobs;

import static com.matkit.jobs.BasketJobsTest.basket;
import static com.matkit.jobs.BasketJobsTest.dialogText;
import static com.matkit.jobs.BasketJobsTest.shop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonWebCheckoutActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;

import app.ui.CheckoutWebViewClient;

/** Jobs 30-33: shipping, web checkout, card payment, checkout state. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    static CommonWebCheckoutActivity webCheckout() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        basket.findViewById(R.id.checkoutBtn).performClick();
        return (CommonWebCheckoutActivity) Host.next(basket);
    }

    /** The page the web view shows has finished loading (the device's renderer tells the client). */
    static void pageFinished(WebView view, String url) {
        Shadows.shadowOf(view).pushEntryToHistory(url);
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
    }

    /** Runs the main looper on past the screens' delayed steps. */
    static void later() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** What the shop's own checkout pages do to complete the checkout: contact, address, rate and card. */
    static void completeAtShop(String checkoutId) {
        String id = "checkoutId:\"" + checkoutId + "\"";
        shop("mutation{checkoutEmailUpdateV2(" + id + ",email:\"web@example.com\"){checkout{id}}}");
        shop("mutation{checkoutShippingAddressUpdateV2(" + id + ",shippingAddress:{address1:\"1 Web St\",city:\"Springfield\","
                + "country:\"United States\",firstName:\"Web\",lastName:\"Buyer\",province:\"IL\",zip:\"62701\"}){checkout{id}}}");
        shop("mutation{checkoutShippingLineUpdate(" + id + ",shippingRateHandle:\"standard\"){checkout{id}}}");
        String due = shop("{node(id:\"" + checkoutId + "\"){...on Checkout{paymentDue{amount}}}}").replaceAll(".*amount=([0-9.]+).*", "$1");
        shop("mutation{checkoutCompleteWithCreditCardV2(" + id + ",payment:{paymentAmount:{amount:\"" + due + "\",currencyCode:USD},"
                + "idempotencyKey:\"" + checkoutId + "\",billingAddress:{address1:\"1 Web St\",city:\"Springfield\",country:\"United States\","
                + "zip:\"62701\"},vaultId:\"web-vault\"}){payment{id}}}");
    }

    static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void job31TheWebCheckoutOpensItsPagesGoesBackForwardSharesAndCloses() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        ShadowWebView view = Shadows.shadowOf(web.webView);
        String url = (String) MatkitApplication.instance.checkout.e("webUrl");
        assertEquals(url, view.getLastLoadedUrl());
        pageFinished(web.webView, url);
        pageFinished(web.webView, url + "&step=shipping_method");
        web.findViewById(R.id.backIv).performClick();
        assertEquals(url, web.webView.getUrl());
        web.findViewById(R.id.forwardIv).performClick();
        assertEquals(url + "&step=shipping_method", web.webView.getUrl());
        web.findViewById(R.id.shareIv).performClick();
        Intent share = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(url + "&step=shipping_method", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        web.findViewById(R.id.closeIv).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void job31AFinishedPurchaseIsDetectedAndLeadsToTheFollowUp() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        String url = (String) MatkitApplication.instance.checkout.e("webUrl");
        completeAtShop(MatkitApplication.instance.checkout.getId().a);
        pageFinished(web.webView, url + "&step=processing");
        Host.waitFor(() -> { later(); return MatkitApplication.instance.checkout == null; });
        Intent next = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(Theme5MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("order", next.getStringExtra("from"));
        assertTrue(MatkitApplication.instance.getCart().isEmpty());
        assertTrue(web.isFinishing());
    }

    @Test
    public void job31ALostSessionIsRecovered() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        MatkitApplication.instance.checkout.i.put("id", new w8.e_2("gid://shopify/Checkout/forgotten"));
        pageFinished(web.webView, MatkitApplication.instance.checkout.e("webUrl") + "/thank_you");
        Host.waitFor(() -> { later(); return dialogText().contains(web.getString(R.string.checkout_alert_message_session_ended)); });
        assertNull(MatkitApplication.instance.checkout);
        BasketJobsTest.pressDialogButton();
        Host.waitFor(() -> { later(); return web.isFinishing(); });
        assertEquals(Theme5MainActivity.class.getName(), Shadows.shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job31StoreLinksOpenAsScreens() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        WebViewClient client = Shadows.shadowOf(web.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link("https://example-shop.test/products/leather-belt")));
        Activity product = Host.next(web);
        assertTrue(product instanceof Theme5ProductDetailActivity);
        assertEquals("gid://shopify/Product/1004", product.getIntent().getStringExtra("productId"));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link("https://example-shop.test/collections/winter")));
        Activity category = Host.next(web);
        assertTrue(category instanceof CommonCategoryActivity);
        assertEquals("gid://shopify/Collection/4003", category.getIntent().getStringExtra("categoryId"));
        String unknown = "https://example-shop.test/products/no-such-thing";
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link(unknown)));
        Host.waitFor(() -> ((CheckoutWebViewClient) client).visitedProductUrls.contains(unknown));
        assertFalse(client.shouldOverrideUrlLoading(web.webView, link(unknown)));
    }
}
