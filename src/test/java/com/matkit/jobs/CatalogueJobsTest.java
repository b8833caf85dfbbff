/*
 * Checks how the catalogue loads. It covers collections paged in at launch and listed by search, a
 * category's products paged in on scroll or stopping after a refusal, products opened by handle
 * from a web link or loaded by id for a re-order, and many ids loaded in batches. sizeGuidePage
 * and follow let the link tests hand a URL to a size guide's web client as a signed-in customer.
 * Several tests first clear the stored pages, so titles and counts reflect only what the test
 * itself loads.
 */
package com.matkit.jobs;

import static com.matkit.Host.texts;
import static com.matkit.jobs.CatalogueScreens.launch;
import static com.matkit.jobs.CatalogueScreens.openAllProducts;
import static com.matkit.jobs.CatalogueScreens.openMenu;
import static com.matkit.jobs.CatalogueScreens.tap;
import static com.matkit.jobs.CatalogueScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.SizeGuideActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.CheckoutApi;
import app.api.CollectionsLoader;
import app.model.CollectionModel;
import app.model.Customer;
import app.model.Page;
import app.ui.FilterUtils;
import io.realm.n0_2;
import shop.Shop;

/** Collections, a category's products page by page, products by id, handle and ids. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    @After
    public void signOut() {
        // Clears the stored Customer table in a transaction after each test, so a sign-in made by
        // one test is gone in the next.
        n0_2.b0().executeTransaction(r -> r.schema.getTable(Customer.class).clear());
    }

    /** The size guide page of a product opened from a category, for a signed-in customer. */
    private static SizeGuideActivity sizeGuidePage() throws Exception {
        // The size guide button appears only after the detail loads, so it is waited for before
        // tapping.
        Theme5ProductDetailActivity detail = ProductDetailJobsTest.detail("Canvas Sneakers");
        Host.waitFor(() -> detail.sizeGuideButton.getVisibility() == View.VISIBLE);
        // Saves a customer access token so the guide opens for a signed-in shopper.
        FilterUtils.saveAccessToken(n0_2.b0(), "customer-token", null);
        tap(detail, "Size guide");
        return (SizeGuideActivity) Host.next(detail);
    }

    /** A tap on a link of the page. */
    private static boolean follow(SizeGuideActivity page, String url) {
        WebViewClient client = Shadows.shadowOf(page.webView).getWebViewClient();
        // A true answer means the app took the link instead of letting the web view load it.
        return client.shouldOverrideUrlLoading(page.webView, CheckoutJobsTest.link(url));
    }

    /** The launch pages through the shop's collections and stores them; search lists them by name. */
    @Test
    public void collectionsAreLoadedAndListedByName() throws Exception {
        Theme5MainActivity main = launch();
        openMenu(main, "Search");
        Activity search = Host.next(main);
        // Search lists the collections sorted by name, not in the shop's order that the paging
        // test below sees.
        assertEquals(Arrays.asList("Accessories", "All products", "Home page", "Summer", "Winter"), texts(search.findViewById(R.id.filterRv)));
    }

    /** A page's collection link opens the collection by its handle; an unknown one stays in the page. */
    @Test
    public void aCollectionLinkOpensTheCollectionByHandle() throws Exception {
        SizeGuideActivity page = sizeGuidePage();
        // An unknown handle is still taken, but the web view then loads the URL itself and no
        // screen starts.
        assertTrue(follow(page, "https://example-shop.test/collections/nowhere"));
        Host.waitFor(() -> "https://example-shop.test/collections/nowhere".equals(Shadows.shadowOf(page.webView).getLastLoadedUrl()));
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        assertTrue(follow(page, "https://example-shop.test/collections/summer"));
        Activity category = Host.next(page);
        waitForText(category, "Linen Shirt");
        // The three Summer products, in the order the category shows them.
        assertEquals(Arrays.asList("Classic Tee", "Canvas Sneakers", "Linen Shirt"), texts(category.findViewById(R.id.recyclerView)));
    }

    /** Collections come page by page until the last; an answer with errors ends with false. */
    @Test
    public void collectionsArePagedToTheLastPage() throws Exception {
        Activity main = launch();
        // The first page of two collections is fetched by hand and passed to the loader, which
        // pages on to the end.
        t8.b_2 firstPage = Shop.get().execute("query{collections(first:2){pageInfo{hasNextPage},edges{cursor,node{id,title,image{id,url}}}}}");
        ArrayList<CollectionModel> collections = new ArrayList<>();
        // A boxed Boolean stays null until the callback runs, so waitFor can tell "not yet" apart
        // from false.
        Boolean[] done = new Boolean[1];
        new CollectionsLoader(null, ok -> done[0] = ok, collections, main).invoke(firstPage);
        Host.waitFor(() -> done[0] != null);
        assertTrue(done[0]);
        List<String> titles = new ArrayList<>();
        collections.forEach(c -> titles.add(c.getTitle()));
        // All five collections, in the shop's order, gathered across the pages.
        assertEquals(Arrays.asList("Home page", "Summer", "Winter", "Accessories", "All products"), titles);
        done[0] = null;
        new CollectionsLoader(null, ok -> done[0] = ok, new ArrayList(), main).invoke(Shop.get().execute("query{collections{nothing}}"));
        // Asserted right after invoke with no wait, so the false answer comes within the call.
        assertFalse(done[0]);
    }

    /** A category shows a page of its products (on a short screen) and the next page when scrolled to the end. */
    @Test
    @Config(qualifiers = "h200dp")
    public void aCategoryLoadsMoreProductsOnScroll() throws Exception {
        Theme5MainActivity main = launch();
        Activity category = openAllProducts(main);
        RecyclerView list = category.findViewById(R.id.recyclerView);
        List<Object> shown = ((Theme5ItemListAdapter) list.getAdapter()).items;
        Host.waitFor(() -> shown.size() == 5);
        // Sleeping and then a trivial wait give any late load time to run, so the check that only
        // five are shown is not made too early.
        Thread.sleep(300);
        Host.waitFor(() -> true);
        assertEquals(Arrays.asList("Classic Tee", "Denim Jacket", "Canvas Sneakers", "Leather Belt", "Wool Beanie"), titles(shown));
        CatalogueScreens.layout(list, 100);
        // Scrolling far past the end brings the next page: 5 + 3 = 8 items.
        list.scrollBy(0, 10000);
        Host.waitFor(() -> shown.size() == 8);
        assertEquals(Arrays.asList("Linen Shirt", "Custom Print Tee", "Gift Card"), titles(shown).subList(5, 8));
    }

    /** When the shop refuses a category's products (its storefront token revoked), the category stops showing that it loads. */
    @Test
    public void aCategoryWhoseProductsFailToLoadStopsLoading() throws Exception {
        Theme5MainActivity main = launch();
        // Changes the storefront token in the stored shop, so the shop refuses the category's
        // products.
        n0_2.b0().executeTransaction(r -> FilterUtils.getShop(r).storefrontAccessToken = "revoked-token");
        ContentUi.openMenu(main, "Summer");
        // This is the progress bar of the fragment now in the container. The wait passes only if
        // the failed load hides it.
        View progress = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.progressBar);
        Host.waitFor(() -> progress.getVisibility() == View.GONE);
    }

    private static List<String> titles(List<Object> products) {
        List<String> titles = new ArrayList<>();
        // Every item is cast to Page; an item of any other type would fail here.
        products.forEach(p -> titles.add(((Page) p).getTitle()));
        return titles;
    }

    /** A product opens by id from a list and by handle from a page's link. */
    @Test
    public void aProductLinkOpensTheProductByHandle() throws Exception {
        SizeGuideActivity page = sizeGuidePage();
        assertTrue(follow(page, "https://example-shop.test/products/denim-jacket"));
        Activity product = Host.next(page);
        assertEquals("Denim Jacket", product.<android.widget.TextView>findViewById(R.id.titleTv).getText().toString());
    }

    /** A re-order loads its lines' products by their ids, so the basket names them; the basket widget lists its collection. */
    @Test
    public void aReorderLoadsItsLinesProductsByIdsForTheBasket() throws Exception {
        Theme5MainActivity main = launch();
        // Stored pages are cleared, so the basket can name its lines only by loading their
        // products by id.
        n0_2.b0().executeTransaction(r -> r.schema.getTable(Page.class).clear());
        ContentUi.signIn(main);
        ContentUi.openMenu(main, "My orders");
        // The action icon on order #1001's row starts the re-order.
        ContentUi.row(ContentUi.list(main, 1), "#1001").findViewById(R.id.actionIv).performClick();
        Activity basket = Host.next(main);
        assertTrue(texts(basket).toString(), texts(basket).contains("Classic Tee - S / White"));
        // the basket's widget shows its collection's products
        Host.waitFor(() -> texts(basket).contains("Leather Belt"));
    }

    /** More than 50 ids go out in batches; the caller hears once, after every batch is stored. */
    @Test
    public void manyIdsLoadInBatchesAndAnswerOnce() throws Exception {
        launch();
        n0_2.b0().executeTransaction(r -> r.schema.getTable(Page.class).clear());
        ArrayList<String> ids = new ArrayList<>();
        // 120 ids in total. The first 80 cycle through products 1001 to 1007 and the last 40 all
        // name 1008, so there are 8 distinct products.
        for (int i = 0; i < 120; i++) {
            ids.add("gid://shopify/Product/100" + (i < 80 ? 1 + i % 7 : 8));
        }
        List<Boolean> answers = new ArrayList<>();
        List<Integer> stored = new ArrayList<>();
        // Each answer is recorded together with the number of stored pages at that moment.
        CheckoutApi.fetchProductsInBatches(ids, ok -> {
            answers.add(ok);
            stored.add(new io.realm.RealmQuery<>(n0_2.b0(), Page.class).findAll().size());
        });
        Host.waitFor(() -> !answers.isEmpty());
        // Waits on after the first answer, so a second call, if one came, would be seen.
        Thread.sleep(500);
        Host.waitFor(() -> true);
        assertEquals(Arrays.asList(true), answers);
        // A single answer, given when all 8 distinct products were already stored.
        assertEquals(Arrays.asList(8), stored);
    }
}
