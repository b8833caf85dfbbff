/*
 * Tests the two loyalty pages shown in the main screen, each a web view inside a fragment reached
 * from the side menu. tap stands in for a shopper following a link: it asks the web view's client
 * directly, then returns the screen the app started. loaded and finished feed page progress and an
 * activity result back to the app. The tests check where each kind of link goes, and that only a
 * completed sign-in, passed on as the login screen's own result code, makes the page reload.
 */
package com.matkit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.fragment.loyalty.SmileIOFragment;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobsTest {

    /** The shopper taps a link of the page: the web view asks its client first. */
    static Intent tap(Activity main, WebView page, String url) {
        // The client must claim the link by returning true, so the web view does not load it
        // itself; the app starts a screen instead, which started then returns.
        boolean kept = Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, CheckoutJobsTest.link(url));
        assertTrue(kept);
        return MediaJobsTest.started(main);
    }

    /** The page finished loading in the web view. */
    static void loaded(WebView page) {
        // Reports full progress to the chrome client; the tests then expect the progress bar to be
        // gone.
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        Host.waitFor(() -> true);
    }

    static void finished(Theme5MainActivity main, Intent started, int result) {
        // receiveResult pairs the result with the request the intent was started with; the data
        // intent is always empty.
        Shadows.shadowOf(main).receiveResult(started, result, new Intent());
        Host.waitFor(() -> true);
    }

    @Test
    public void loyaltyLionShowsItsWidgetRoutesItsLinksAndReloadsAfterSignIn() throws Exception {
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.openMenu(main, "Rewards");
        // The first fragment in main's manager is taken as the rewards fragment, so opening the
        // menu entry must leave it first.
        LoyaltyLionFragment lion = (LoyaltyLionFragment) main.getSupportFragmentManager().getFragments().get(0);
        // LoyaltyLion's page is HTML loaded with a base URL rather than a URL load, and that HTML
        // must carry the integrated-page marker.
        ShadowWebView.LoadDataWithBaseURL page = Shadows.shadowOf(lion.webView).getLastLoadDataWithBaseURL();
        assertEquals("https://example-shop.test", page.baseUrl);
        assertTrue(page.data.contains("data-lion-integrated-page"));
        loaded(lion.webView);
        assertEquals(View.GONE, lion.progressBar.getVisibility());

        // Store links map to native screens: register to sign-up, a product to the detail screen
        // with a productId extra, a collection to the category; an off-site link gets a plain view
        // intent.
        assertEquals(CommonSignUpActivity.class.getName(), tap(main, lion.webView, "https://example-shop.test/account/register").getComponent().getClassName());
        Intent product = tap(main, lion.webView, "https://example-shop.test/products/classic-tee");
        assertEquals(Theme5ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", product.getStringExtra("productId"));
        assertEquals(CommonCategoryActivity.class.getName(), tap(main, lion.webView, "https://example-shop.test/collections/summer").getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, tap(main, lion.webView, "https://instagram.example/exampleshop").getAction());

        Intent signIn = tap(main, lion.webView, "https://example-shop.test/account/login");
        assertEquals(CommonLoginActivity.class.getName(), signIn.getComponent().getClassName());
        // The login intent carries "loyalty" as its from extra, marking where it came from.
        assertEquals("loyalty", signIn.getStringExtra("from"));
        // A cancelled sign-in leaves the bar hidden, so no reload starts.
        finished(main, signIn, Activity.RESULT_CANCELED);
        assertEquals(View.GONE, lion.progressBar.getVisibility());
        // The login's real result code is fed back; a visible bar and a new load record show that
        // the page was rebuilt.
        finished(main, signIn, signIn(signIn));
        assertEquals(View.VISIBLE, lion.progressBar.getVisibility());
        // Compared by reference with the record taken earlier, so a different object means another
        // load call happened.
        assertTrue(Shadows.shadowOf(lion.webView).getLastLoadDataWithBaseURL() != page);
    }

    /** Signs in on the login screen the link opened; its result code. */
    static int signIn(Intent started) {
        // Built from the started intent itself, so the login screen sees the extras the link put
        // there.
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, started).setup().get();
        login.emailField.setText("jane@example.com");
        login.passwordField.setText("secret123");
        login.loginButton.performClick();
        Host.waitFor(login::isFinishing);
        // The code the login set while finishing is what the loyalty page receives back.
        return Shadows.shadowOf(login).getResultCode();
    }

    @Test
    public void smileLoadsItsPageRoutesItsLinksAndReloadsOnlyAfterASignIn() throws Exception {
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.openMenu(main, "Smile rewards");
        SmileIOFragment smile = (SmileIOFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Smile loads its page by URL, unlike LoyaltyLion's HTML.
        assertEquals("https://example-shop.test/pages/rewards", Shadows.shadowOf(smile.webView).getLastLoadedUrl());
        loaded(smile.webView);
        assertEquals(View.GONE, smile.progressBar.getVisibility());

        Intent page = tap(main, smile.webView, "https://example-shop.test/pages/faq");
        assertEquals(CommonShowcaseUrlActivity.class.getName(), page.getComponent().getClassName());
        // A store page link opens the showcase screen with fromWebToNative set to true.
        assertTrue(page.getBooleanExtra("fromWebToNative", false));
        Intent product = tap(main, smile.webView, "https://example-shop.test/products/denim-jacket");
        assertEquals("gid://shopify/Product/1002", product.getStringExtra("productId"));
        Intent join = tap(main, smile.webView, "https://example-shop.test/account/register");
        assertEquals(CommonSignUpActivity.class.getName(), join.getComponent().getClassName());
        // Cancelling sign-up leaves the bar hidden; only the login result further down brings a
        // reload.
        finished(main, join, Activity.RESULT_CANCELED);
        assertEquals(View.GONE, smile.progressBar.getVisibility());

        Intent signIn = tap(main, smile.webView, "https://example-shop.test/account/login");
        finished(main, signIn, signIn(signIn));
        assertEquals(View.VISIBLE, smile.progressBar.getVisibility());
    }

    /** A collection link of the loyalty page opens that category under the collection's title. */
    @Test
    public void aCollectionLinkOpensTheCategoryUnderItsTitle() throws Exception {
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.openMenu(main, "Smile rewards");
        SmileIOFragment smile = (SmileIOFragment) main.getSupportFragmentManager().getFragments().get(0);
        Intent summer = tap(main, smile.webView, "https://example-shop.test/collections/summer");
        // The collection link's intent is built into a real category screen to check the title it
        // shows.
        Activity category = Robolectric.buildActivity(CommonCategoryActivity.class, summer).setup().get();
        assertEquals("Summer", ((android.widget.TextView) category.findViewById(R.id.titleTv)).getText().toString());
    }
}
