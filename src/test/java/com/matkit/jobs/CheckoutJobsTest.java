/*
 * Runs the checkout journeys against the stub shop: from a basket to the shipping step, the web
 * checkout or card payment, checking both the screens and the shop's stored checkout. Static
 * helpers chain screens through Host.next, each returning the screen the last tap opened, and
 * build on BasketJobsTest's baskets. Web views load nothing here, so pageFinished hands the client
 * its callbacks, later runs delayed steps, and completeAtShop does at the stub shop what the
 * checkout pages would. The application's current checkout is shared state that completion clears,
 * and signOut runs after each test so a sign-in does not carry over.
 */
package com.matkit.jobs;

import static com.matkit.jobs.BasketJobsTest.basket;
import static com.matkit.jobs.BasketJobsTest.dialogText;
import static com.matkit.jobs.BasketJobsTest.shop;
import static com.matkit.jobs.BasketJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonCreateOrderActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonWebCheckoutActivity;
import com.matkit.base.adapter.LocalPickUpAdapter;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.ui.FilterUtils;
import app.ui.CheckoutWebViewClient;
import io.realm.n0_2;
import stub.server.StubServer;

/** Shipping, web checkout, card payment, checkout state. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    static CommonWebCheckoutActivity webCheckout() throws Exception {
        // The main checkout button, unlike secondaryCheckoutBtn, opens the web checkout screen, as
        // the cast below requires.
        CommonBasketActivity basket = basket(1, 0);
        basket.findViewById(R.id.checkoutBtn).performClick();
        return (CommonWebCheckoutActivity) Host.next(basket);
    }

    /** The page the web view shows has finished loading (the device's renderer tells the client). */
    static void pageFinished(WebView view, String url) {
        // History is pushed first so getUrl, back and forward see the page. The client then hears
        // started before finished, the order a real load reports them in.
        Shadows.shadowOf(view).pushEntryToHistory(url);
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
    }

    /** Runs the main looper on past the screens' delayed steps. */
    static void later() {
        // Three seconds of looper time lets posted, delayed work run, such as the checkout's
        // follow-up checks. Tests call it inside waitFor so the clock keeps moving while they
        // poll.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** What the shop's own checkout pages do to complete the checkout: contact, address, rate and card. */
    static void completeAtShop(String checkoutId) {
        // Every mutation below names the checkout through this one argument string.
        String id = "checkoutId:\"" + checkoutId + "\"";
        shop("mutation{checkoutEmailUpdateV2(" + id + ",email:\"web@example.com\"){checkout{id}}}");
        shop("mutation{checkoutShippingAddressUpdateV2(" + id + ",shippingAddress:{address1:\"1 Web St\",city:\"Springfield\","
                + "country:\"United States\",firstName:\"Web\",lastName:\"Buyer\",province:\"IL\",zip:\"62701\"}){checkout{id}}}");
        shop("mutation{checkoutShippingLineUpdate(" + id + ",shippingRateHandle:\"standard\"){checkout{id}}}");
        // The payment amount is read from the shop, not fixed. The regex keeps the digits after
        // the last "amount=", so a reply holding amount=25.52 yields "25.52".
        String due = shop("{node(id:\"" + checkoutId + "\"){...on Checkout{paymentDue{amount}}}}").replaceAll(".*amount=([0-9.]+).*", "$1");
        // The checkout id doubles as the idempotency key, so each checkout pays under its own key.
        shop("mutation{checkoutCompleteWithCreditCardV2(" + id + ",payment:{paymentAmount:{amount:\"" + due + "\",currencyCode:USD},"
                + "idempotencyKey:\"" + checkoutId + "\",billingAddress:{address1:\"1 Web St\",city:\"Springfield\",country:\"United States\","
                + "zip:\"62701\"},vaultId:\"web-vault\"}){payment{id}}}");
    }

    /** Signs in as Jane from the profile menu, then shops as basket() does. */
    static CommonBasketActivity signedInBasket() throws Exception {
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        // Position 7 is the profile entry, the same index ChoiceJobsTest clicks as Profile.
        main.openMenuItem((app.model.MenuItem) main.menuItems.get(7));
        // Waits on a condition already true, for one pass of Host.waitFor before the login button
        // is looked up.
        Host.waitFor(() -> true);
        Host.find(main.findViewById(R.id.container), main.getString(R.string.button_title_login)).performClick();
        CommonLoginActivity login = (CommonLoginActivity) Host.next(main);
        login.emailField.setText("jane@example.com");
        login.passwordField.setText("secret123");
        login.loginButton.performClick();
        // The login screen finishing marks a successful login. The basket is then built on this
        // same main screen so the signed-in session is used.
        Host.waitFor(login::isFinishing);
        return basket(main, 1, 0);
    }

    /**
     * Runs after every test so one test's sign-in does not reach the next.
     */
    @After
    public void signOut() {
        ContentUi.signOut();
    }

    /** Basket, address step with Jane's default address marked, Next: the checkout screen with its shipping step. */
    static CommonCheckoutActivity shippingStep() throws Exception {
        CommonBasketActivity basket = signedInBasket();
        tap(basket.findViewById(R.id.secondaryCheckoutBtn));
        CommonChooseAdressActivity address = (CommonChooseAdressActivity) Host.next(basket);
        // Waits for both saved addresses and an enabled Next. The first row is expected to carry
        // the default mark and the second none.
        Host.waitFor(() -> address.addressRecycler.getChildCount() == 2 && address.nextButton.isEnabled());
        assertEquals("\u2713", ((TextView) address.addressRecycler.getChildAt(0).findViewById(R.id.subtitleTv)).getText().toString());
        assertEquals("", ((TextView) address.addressRecycler.getChildAt(1).findViewById(R.id.subtitleTv)).getText().toString());
        tap(address.nextButton);
        return (CommonCheckoutActivity) Host.next(address);
    }

    static CommonShippingFragment shipping(CommonCheckoutActivity checkout) {
        // The checkout screen hosts its current step in R.id.container, so the cast holds while
        // the shipping step is shown.
        return (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theAddressIsSetTheRatesArriveOnceReadyAndTheCountriesLoad() throws Exception {
        CommonCheckoutActivity checkout = shippingStep();
        CommonShippingFragment shipping = shipping(checkout);
        // Waits until both rates and the ships-to line show, since either alone does not mean the
        // step is ready.
        Host.waitFor(() -> shipping.ratesAdapter.getItemCount() == 2
                && "Ships to: US, CA, TR".equals(ContentUi.text(checkout, R.id.shipsToTv)));
        // Reads back from the stub shop that the chosen address was set on the checkout.
        assertTrue(shop("{node(id:\"" + MatkitApplication.instance.checkout.getId().a + "\"){...on Checkout{shippingAddress{address1}}}}")
                .contains("address1=12 Main St"));
        // The shipping step's web view is expected to have loaded the checkout's own web page.
        assertEquals(MatkitApplication.instance.checkout.e("webUrl"), Shadows.shadowOf(shipping.webView).getLastLoadedUrl());
    }

    @Test
    public void theDeliveryAndPickUpOptionsLoadAndOneIsChosen() throws Exception {
        // A guest basket: the pick-up locations load on the address screen, and the first is
        // already selected before any tap.
        CommonBasketActivity basket = basket(1, 0);
        basket.findViewById(R.id.secondaryCheckoutBtn).performClick();
        CommonChooseAdressActivity address = (CommonChooseAdressActivity) Host.next(basket);
        RecyclerView pickups = address.pickUpListRecycler;
        Host.waitFor(() -> pickups.getAdapter().getItemCount() == 2);
        assertEquals("loc-1", AppUtils.selectedAddressId());
        // Opening the pick-up section lays out its rows, so both have child views to click.
        address.findViewById(R.id.sectionPickUpLy).performClick();
        Host.waitFor(() -> pickups.getChildCount() == 2);
        pickups.getChildAt(1).performClick();
        // Tapping the second row selects its location, and continuing stores delivery method 1.
        assertEquals("loc-2", AppUtils.selectedAddressId());
        address.nextButton.performClick();
        assertTrue(Host.next(address) instanceof CommonCheckoutActivity);
        assertEquals(1, MatkitApplication.instance.deliveryMethod);
    }

    /** A shop with no pick-up locations: the shipping step's pick-up tab lists none. */
    @Test
    public void withNoPickUpLocationsThePickUpTabListsNone() throws Exception {
        Host.startServer();
        JsonElement[] locations = new JsonElement[1];
        // The stub data changes before any screen asks for it. The real locations are kept in the
        // array, since the lambda cannot assign a local, and an empty list takes their place.
        StubServer.change(data -> {
            locations[0] = data.remove("pickupLocations");
            data.add("pickupLocations", new JsonArray());
        });
        try {
            CommonCheckoutActivity checkout = guestCheckout(basket(1, 0));
            CommonShippingFragment shipping = shipping(checkout);
            LocalPickUpAdapter pickups = (LocalPickUpAdapter) shipping.pickUpRecycler.getAdapter();
            List<?> none = pickups.items;
            checkout.findViewById(R.id.sectionPickupTv).performClick();
            // Compares references, so the wait ends once the adapter gets a new list, even one as
            // empty as this.
            Host.waitFor(() -> pickups.items != none);
            assertEquals(0, pickups.getItemCount());
            assertNull(AppUtils.selectedAddressId());
        } finally {
            // Puts the saved locations back even when the test fails, so later tests see the
            // stub's usual data.
            StubServer.change(data -> data.add("pickupLocations", locations[0]));
        }
    }

    /** Going back to pick-up asks for the delivery options again, without starting more request threads. */
    @Test
    public void pickUpAgainStartsNoMoreRequestThreads() throws Exception {
        CommonShippingFragment shipping = shipping(guestCheckout(basket(1, 0)));
        View view = shipping.getView();
        view.findViewById(R.id.sectionPickupTv).performClick();
        Host.waitFor(() -> shipping.pickUpRecycler.getAdapter().getItemCount() == 2);
        view.findViewById(R.id.sectionShippingTv).performClick();
        // Counts Volley NetworkDispatcher threads after one pick-up load and a return to shipping.
        // A fresh request queue would start more of them, so an equal count after the second tap
        // shows no new queue was started.
        long threads = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        view.findViewById(R.id.sectionPickupTv).performClick();
        assertEquals(threads, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void paymentByCardCompletesTheCheckoutAndThePollSeesIt() throws Exception {
        CommonCheckoutActivity checkout = shippingStep();
        CommonShippingFragment shipping = shipping(checkout);
        // A card can only be sent once the card vault URL is known, so the wait covers it as well
        // as the rates.
        Host.waitFor(() -> shipping.ratesAdapter.getItemCount() == 2 && shipping.cardVaultUrl != null);
        RecyclerView rates = checkout.findViewById(R.id.ratesRv);
        rates.getChildAt(0).performClick();
        Host.waitFor(() -> checkout.findViewById(R.id.cardLy).getVisibility() == View.VISIBLE);
        // A four-digit number is rejected with an error dialog, and the screen stays open for a
        // second try.
        card(checkout, "4242");
        Host.waitFor(() -> dialogText().contains("Card is invalid"));
        // The id is read before paying, since completion clears the application's checkout, as the
        // other completion tests assert.
        String id = MatkitApplication.instance.checkout.getId().a;
        card(checkout, "4242424242424242");
        Activity order = Host.next(checkout);
        assertTrue(order instanceof CommonCreateOrderActivity);
        assertTrue(MatkitApplication.instance.getCart().isEmpty());
        // The shop's copy of the checkout now holds an order for the amount paid.
        assertTrue(shop("{node(id:\"" + id + "\"){...on Checkout{order{totalPrice{amount}}}}}").contains("order={totalPrice={amount=25.52}}"));
        // Jane checked out signed in: the order is hers, with her e-mail.
        String token = FilterUtils.getCustomer(n0_2.b0()).getAccessToken();
        assertTrue(shop("{customer(customerAccessToken:\"" + token + "\"){orders(first:10,reverse:true){edges{node{email,totalPrice{amount}}}}}}")
                .contains("{email=jane@example.com, totalPrice={amount=25.52}}"));
    }

    /**
     * Fills number, name, expiry and CVV, then pays. Only the number differs between calls.
     */
    static void card(CommonCheckoutActivity checkout, String number) {
        ((TextView) checkout.findViewById(R.id.cardNumberEt)).setText(number);
        ((TextView) checkout.findViewById(R.id.cardNameEt)).setText("Jane Doe");
        ((TextView) checkout.findViewById(R.id.cardExpiryEt)).setText("12/30");
        ((TextView) checkout.findViewById(R.id.cardCvvEt)).setText("123");
        checkout.findViewById(R.id.payBtn).performClick();
    }

    /** Basket, address step, "add new": the checkout screen of a guest. */
    static CommonCheckoutActivity guestCheckout(CommonBasketActivity basket) throws Exception {
        // The secondary button opens the address step, and "add new" goes on to the checkout
        // screen without a saved address.
        tap(basket.findViewById(R.id.secondaryCheckoutBtn));
        CommonChooseAdressActivity address = (CommonChooseAdressActivity) Host.next(basket);
        tap(address.addNewLayout);
        return (CommonCheckoutActivity) Host.next(address);
    }

    @Test
    public void theCheckoutIsFoundByKeyAndRefreshedById() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        CommonCheckoutActivity checkout = guestCheckout(basket);
        CommonShippingFragment shipping = shipping(checkout);
        shipping.emailField.setText("guest@example.com");
        shipping.continueButton.performClick();
        // emailSubmitted turns true once the shop has the e-mail. The application's checkout then
        // holds it.
        Host.waitFor(() -> shipping.emailSubmitted);
        assertEquals("guest@example.com", MatkitApplication.instance.checkout.e("email"));
        String id = MatkitApplication.instance.checkout.getId().a;
        // The discount is applied at the shop only, so the app sees it only by fetching the
        // checkout again.
        shop("mutation{checkoutDiscountCodeApplyV2(checkoutId:\"" + id + "\",discountCode:\"TAKE5\"){checkout{id}}}");
        // The page finishing at the contact step is what sets off that fetch, and later runs its
        // delayed steps.
        pageFinished(shipping.webView, MatkitApplication.instance.checkout.e("webUrl") + "&step=contact_information");
        later();
        Host.waitFor(() -> true);
        // The checkout is not complete, so the screen is expected to stay open.
        assertFalse(checkout.isFinishing());
        // Restarting the basket makes it show the refreshed total, which now includes the
        // discount.
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(basket);
        Host.waitFor(() -> "15.12 USD".equals(ContentUi.text(basket, R.id.totalTv)));
    }

    @Test
    public void theShippingStepReportsTheCheckoutCompleteOnceItIs() throws Exception {
        CommonCheckoutActivity checkout = guestCheckout(basket(1, 0));
        CommonShippingFragment shipping = shipping(checkout);
        // The checkout is completed at the shop first, so the processing page finds it complete.
        // Each poll moves the clock on, because the check is delayed.
        completeAtShop(MatkitApplication.instance.checkout.getId().a);
        pageFinished(shipping.webView, MatkitApplication.instance.checkout.e("webUrl") + "&step=processing");
        Host.waitFor(() -> { later(); return checkout.isFinishing(); });
        assertNull(MatkitApplication.instance.checkout);
        assertEquals("order", Shadows.shadowOf(checkout).getNextStartedActivity().getStringExtra("from"));
    }

    static WebResourceRequest link(String url) {
        // A minimal main-frame GET with a user gesture and no headers, as shouldOverrideUrlLoading
        // receives for a tapped link.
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
    public void theWebCheckoutOpensItsPagesGoesBackForwardSharesAndCloses() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        ShadowWebView view = Shadows.shadowOf(web.webView);
        String url = (String) MatkitApplication.instance.checkout.e("webUrl");
        assertEquals(url, view.getLastLoadedUrl());
        pageFinished(web.webView, url);
        // Two finished pages give two history entries, so back and forward move between them.
        pageFinished(web.webView, url + "&step=shipping_method");
        web.findViewById(R.id.backIv).performClick();
        assertEquals(url, web.webView.getUrl());
        web.findViewById(R.id.forwardIv).performClick();
        assertEquals(url + "&step=shipping_method", web.webView.getUrl());
        // Sharing starts a chooser, whose EXTRA_INTENT holds the text intent with the current
        // page's address.
        web.findViewById(R.id.shareIv).performClick();
        Intent share = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(url + "&step=shipping_method", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        web.findViewById(R.id.closeIv).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aFinishedPurchaseIsDetectedAndLeadsToTheFollowUp() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        String url = (String) MatkitApplication.instance.checkout.e("webUrl");
        // Completed at the shop before the processing page loads. The wait polls until the
        // application's checkout is cleared.
        completeAtShop(MatkitApplication.instance.checkout.getId().a);
        pageFinished(web.webView, url + "&step=processing");
        Host.waitFor(() -> { later(); return MatkitApplication.instance.checkout == null; });
        Intent next = Shadows.shadowOf(web).getNextStartedActivity();
        // The follow-up is the main screen, told through "from" that an order led there.
        assertEquals(Theme5MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("order", next.getStringExtra("from"));
        assertTrue(MatkitApplication.instance.getCart().isEmpty());
        assertTrue(web.isFinishing());
    }

    @Test
    public void aLostSessionIsRecovered() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        // Putting an id the shop does not know into the checkout's i map means the thank-you page
        // cannot find the checkout.
        MatkitApplication.instance.checkout.i.put("id", new w8.e_2("gid://shopify/Checkout/forgotten"));
        pageFinished(web.webView, MatkitApplication.instance.checkout.e("webUrl") + "/thank_you");
        Host.waitFor(() -> { later(); return dialogText().contains(web.getString(R.string.checkout_alert_message_session_ended)); });
        assertNull(MatkitApplication.instance.checkout);
        // Confirming the session-ended dialog is expected to close the web checkout and start the
        // main screen.
        BasketJobsTest.pressDialogButton();
        Host.waitFor(() -> { later(); return web.isFinishing(); });
        assertEquals(Theme5MainActivity.class.getName(), Shadows.shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlipayLinkGoesToTheAlipayAppFromBothCheckoutPages() throws Exception {
        CommonBasketActivity basket = basket(1, 0);
        basket.findViewById(R.id.checkoutBtn).performClick();
        CommonWebCheckoutActivity web = (CommonWebCheckoutActivity) Host.next(basket);
        // The same basket also opens the guest shipping step, so the payment-app link is tried in
        // both web views.
        CommonCheckoutActivity checkout = guestCheckout(basket);
        String alipay = "alipays://platformapi/startApp?appId=20000067";
        for (WebView page : new WebView[]{web.webView, shipping(checkout).webView}) {
            // Each client claims the link and starts an activity whose data is that same URI.
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link(alipay)));
            Intent app = Shadows.shadowOf((Activity) page.getContext()).getNextStartedActivity();
            assertEquals(Uri.parse(alipay), app.getData());
        }
    }

    @Test
    public void storeLinksOpenAsScreens() throws Exception {
        CommonWebCheckoutActivity web = webCheckout();
        WebViewClient client = Shadows.shadowOf(web.webView).getWebViewClient();
        // A product path opens the product screen with the id the shop maps it to. A collection
        // path opens the category screen the same way.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link("https://example-shop.test/products/leather-belt")));
        Activity product = Host.next(web);
        assertTrue(product instanceof Theme5ProductDetailActivity);
        assertEquals("gid://shopify/Product/1004", product.getIntent().getStringExtra("productId"));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link("https://example-shop.test/collections/winter")));
        Activity category = Host.next(web);
        assertTrue(category instanceof CommonCategoryActivity);
        assertEquals("gid://shopify/Collection/4003", category.getIntent().getStringExtra("categoryId"));
        String unknown = "https://example-shop.test/products/no-such-thing";
        // An unknown product path is claimed at first. Once its lookup fails it joins
        // notFoundUrls, and the next time the client lets the web view load it.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link(unknown)));
        Host.waitFor(() -> ((CheckoutWebViewClient) client).notFoundUrls.contains(unknown));
        assertFalse(client.shouldOverrideUrlLoading(web.webView, link(unknown)));
    }
}
