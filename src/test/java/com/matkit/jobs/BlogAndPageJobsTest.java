/*
 * Follows store links from a product's size guide web page into blog and article screens, and
 * checks that a product tag turns into a tab showing a shop page, in English and in French. Before
 * each test, openProduct launches, signs in, opens the home menu and keeps the product detail in a
 * field. tap reopens the size guide on every call, passes a link to its web client and builds
 * whatever activity the guide started, so one test can follow several links. After each test,
 * forgetCustomer signs out so the signed-in state does not carry over.
 */
package com.matkit.jobs;

import static com.matkit.Host.find;
import static com.matkit.Host.texts;
import static com.matkit.jobs.ContentUi.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.CommonBlogActivity;
import com.matkit.base.activity.DetailTabDescriptionActivity;
import com.matkit.base.activity.SizeGuideActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A blog's articles and one article, from a store link in a web page; a shop page by handle, as a product tab. */
@RunWith(RobolectricTestRunner.class)
public class BlogAndPageJobsTest {
    /**
     * Shared with the tests and set anew before each one.
     */
    private Theme5MainActivity main;
    private Activity product;

    /** A signed-in shopper on the detail of the home screen's product. */
    @Before
    public void openProduct() throws Exception {
        main = (Theme5MainActivity) Host.launch();
        signIn(main);
        openMenu(main, "Home");
        // The home list is read with four rows, and its third row opens the product whose tags
        // give the tabs tested below.
        list(main, 4).getChildAt(2).performClick();
        product = Host.next(main);
    }

    @After
    public void forgetCustomer() {
        signOut();
    }

    /** Taps a link of the product's size guide page; the screen it opens, or null. */
    private Activity tap(String url) throws Exception {
        // A fresh size guide is opened on each call, so a second link in the same test goes
        // through a new page.
        product.findViewById(R.id.sizeGuideBtn).performClick();
        SizeGuideActivity sizeGuide = (SizeGuideActivity) Host.next(product);
        WebView web = sizeGuide.webView;
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // A true answer means the app handles the link itself instead of the web view loading it.
        assertTrue(client.shouldOverrideUrlLoading(web, CheckoutJobsTest.link(url)));
        // started gives the intent the guide launched, or null if it launched nothing.
        android.content.Intent next = started(sizeGuide);
        // Robolectric does not start activities on its own, so the intent's class is loaded by
        // name and built and set up here.
        return next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private List<String> tabs(String last) {
        // Tabs for shop pages appear after the detail opens, so this waits until the given label
        // is shown and then returns every tab text.
        View tabs = product.findViewById(R.id.tabsLy);
        Host.waitFor(() -> texts(tabs).contains(last));
        return texts(tabs);
    }

    @Test
    public void aBlogLinkOpensItsArticlesNewestFirstAndATapOpensTheArticle() throws Exception {
        Activity blog = tap("https://example-shop.test/blogs/news");
        assertTrue(blog instanceof CommonBlogActivity);
        assertEquals("News", text(blog, R.id.titleTv));
        // Three articles in the order the screen lists them; row then picks one by its text.
        assertEquals(Arrays.asList("The summer collection is here", "Caring for wool", "Our store opens"), titles(list(blog, 3)));
        row(list(blog, 3), "Caring for wool").performClick();
        // The article screen is built from the intent the blog started.
        Activity article = Robolectric.buildActivity(BlogArticleDetailActivity.class, Shadows.shadowOf(blog).getNextStartedActivity()).setup().get();
        assertEquals("Caring for wool", text(article, R.id.titleTv));
    }

    /** On a French device the articles come translated through the stand-in Weglot. */
    @Test
    @Config(qualifiers = "fr")
    public void onAFrenchDeviceTheArticlesComeTranslated() throws Exception {
        // Only the translated middle title is checked. The other titles stay in English, as the
        // later French test asserts.
        assertTrue(titles(list(tap("https://example-shop.test/blogs/news"), 3)).contains("Entretien de la laine"));
    }

    @Test
    public void anArticleLinkOpensTheArticle() throws Exception {
        Activity article = tap("https://example-shop.test/blogs/news/store-opening");
        assertTrue(article instanceof BlogArticleDetailActivity);
        assertEquals("Our store opens", text(article, R.id.titleTv));
        // The article body is loaded into the web view as HTML data and compared verbatim.
        assertEquals("<p>Visit us downtown.</p>", Shadows.shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aLinkToABlogOrArticleTheShopLacksOpensNothing() throws Exception {
        // An unknown blog and an unknown article in a known blog both leave nothing started.
        assertNull(tap("https://example-shop.test/blogs/press"));
        assertNull(tap("https://example-shop.test/blogs/news/no-such-article"));
    }

    /** The product's tag "__tab2:shipping-policy" shows that shop page as a tab; "__tab3:returns", a page the shop lacks, none. */
    @Test
    public void aProductTagShowsTheShopPageOfItsHandleAsATab() {
        // The page's tab comes after Description and the product's own Shipping tab.
        assertEquals(Arrays.asList("Description", "Shipping", "Shipping policy"), tabs("Shipping policy"));
        find(product.findViewById(R.id.tabsLy), "Shipping policy").performClick();
        // The page screen is built from the intent the tab started.
        Activity page = Robolectric.buildActivity(DetailTabDescriptionActivity.class, Shadows.shadowOf(product).getNextStartedActivity()).setup().get();
        assertEquals("Shipping policy", text(page, R.id.titleTv));
        assertEquals("<p>Orders ship within two working days.</p>", Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    /** In French the page of the tab and the blog's articles come translated. */
    @Test
    @Config(qualifiers = "fr")
    public void inFrenchTheTabPageAndTheBlogsArticlesComeTranslated() throws Exception {
        // Waits for the translated tab label itself, since the English one never appears.
        assertTrue(tabs("Politique de livraison").contains("Politique de livraison"));
        // Only the middle article has a French title; the others come back unchanged.
        assertEquals(Arrays.asList("The summer collection is here", "Entretien de la laine", "Our store opens"),
                titles(list(tap("https://example-shop.test/blogs/news"), 3)));
    }
}
