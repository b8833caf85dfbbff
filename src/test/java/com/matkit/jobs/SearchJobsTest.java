/*
 * Tests of product search. They cover the plain shop search and the search integration screen,
 * which the search screen's clear button opens with the typed text. They also cover that screen's
 * filter screens, sort dialog, price sliders, suggestions and scanner. The helpers open the search
 * screen from the main menu, type or submit queries and read the titles in a screen's recycler
 * view. waitForResults polls until those titles equal the given list, in order. Filter screens are
 * driven by tapping rows and Apply, and their result goes back through
 * ChoiceJobsTest.returnResult. System properties changed by a test are restored in finally blocks.
 */
package com.matkit.jobs;

import static com.matkit.Host.texts;
import static com.matkit.jobs.CatalogueScreens.launch;
import static com.matkit.jobs.CatalogueScreens.openMenu;
import static com.matkit.jobs.CatalogueScreens.tap;
import static com.matkit.jobs.CatalogueScreens.tapRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;
import com.matkit.base.fragment.filters.FilterRangeTypeFragment;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import io.swagger.client.Configuration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Search in the shop, the search integration with its filter screens, scan to search. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private static Activity searchScreen() throws Exception {
        Activity main = launch();
        openMenu((com.matkit.theme5.activity.Theme5MainActivity) main, "Search");
        // Host.next returns the search screen that the menu item started.
        return Host.next(main);
    }

    /** Types text in the screen's search box and submits it. */
    private static void search(Activity screen, String text) {
        ((SearchView) screen.findViewById(R.id.searchView)).setQuery(text, true);
    }

    private static List<String> results(Activity screen) {
        return texts(screen.findViewById(R.id.recyclerView));
    }

    private static void waitForResults(Activity screen, String... titles) {
        // Equality includes order, and calling it with no titles waits for an empty list.
        Host.waitFor(() -> results(screen).equals(Arrays.asList(titles)));
    }

    /** Types text in the search screen, then the filter button opens the integration's search with it. */
    private static IntegrationSearchFilterActivity integrationSearch(String text) throws Exception {
        Activity search = searchScreen();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(text, false);
        // With the text typed but not submitted, the button with id clearBtn starts the
        // integration search carrying that text.
        search.findViewById(R.id.clearBtn).performClick();
        return (IntegrationSearchFilterActivity) Host.next(search);
    }

    /** Collections not marked loaded by the start are loaded again by the search screen and listed. */
    @Test
    public void theSearchScreenLoadsTheCollectionsAgainWhenTheyAreNotIn() throws Exception {
        Activity main = launch();
        // The test waits for the start to finish its own load. It then clears the flag and empties
        // the stored collection table, so the search screen has to fetch the collections itself.
        Host.waitFor(() -> MatkitApplication.instance.filtersLoaded);
        MatkitApplication.instance.filtersLoaded = false;
        io.realm.n0_2.b0().executeTransaction(r -> r.schema.getTable(app.model.CollectionModel.class).clear());
        openMenu((com.matkit.theme5.activity.Theme5MainActivity) main, "Search");
        Activity search = Host.next(main);
        Host.waitFor(() -> texts(search.findViewById(R.id.filterRv)).size() == 5);
        // All five collections must come back, listed in this order.
        assertEquals(Arrays.asList("Accessories", "All products", "Home page", "Summer", "Winter"), texts(search.findViewById(R.id.filterRv)));
    }

    /** The shop's products whose texts match are listed. */
    @Test
    public void searchingTheShopListsTheMatchingProducts() throws Exception {
        Activity search = searchScreen();
        search(search, "tee");
        // Only the two products whose texts match "tee" are listed.
        waitForResults(search, "Classic Tee", "Custom Print Tee");
    }

    /** The integration finds the products, the filter screens narrow them to one product type. */
    @Test
    public void theIntegrationSearchIsNarrowedByAFilter() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("tee");
        waitForResults(integration, "Classic Tee", "Custom Print Tee");
        integration.filterTitleText.performClick();
        Activity filters = Host.next(integration);
        Host.waitFor(() -> texts(filters).contains("Product Type"));
        tapRow(filters, R.id.recyclerView, "Product Type");
        Host.waitFor(() -> texts(filters).contains("T-Shirts"));
        tapRow(filters, R.id.recyclerView, "T-Shirts");
        // The check mark shows the value is ticked before Apply is tapped.
        Host.waitFor(() -> texts(filters).contains("\u2713"));
        tap(filters, "Apply");
        // returnResult hands the filter screen's result back to the integration screen, which then
        // searches again.
        ChoiceJobsTest.returnResult(integration, filters);
        waitForResults(integration, "Classic Tee");
        assertEquals("Product Type", integration.filterTitleText.getText().toString());
        // After the filter is applied, the filter button shows the chosen filter's name and value.
        assertEquals("T-Shirts", integration.filterValueText.getText().toString());
    }

    /** A brand's name with an ampersand is searched for whole, not cut at the ampersand. */
    @Test
    public void aQueryWithAnAmpersandIsSearchedForWhole() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("wool & linen");
        // The whole query must reach the search: a query cut at the ampersand would not narrow the
        // results to one shirt.
        waitForResults(integration, "Linen Shirt");
    }

    /** On the filter screen, opens the filter and ticks its value. */
    private static void pick(Activity filters, String filter, String value) {
        // Each step waits, because the filter screen fills its lists asynchronously after every
        // tap.
        Host.waitFor(() -> texts(filters).contains(filter));
        tapRow(filters, R.id.recyclerView, filter);
        Host.waitFor(() -> texts(filters).contains(value));
        tapRow(filters, R.id.recyclerView, value);
        Host.waitFor(() -> texts(filters).contains("\u2713"));
    }

    /** Chooses the brand on the filter screen that the screen's filter button opened, and applies it there. */
    private static void filterByBrand(Activity screen, View filterButton, String brand) throws Exception {
        filterButton.performClick();
        Activity filters = Host.next(screen);
        pick(filters, "Brand", brand);
        tap(filters, "Apply");
        // The result goes back to whichever screen opened the filters, either the integration
        // search or a category.
        ChoiceJobsTest.returnResult(screen, filters);
    }

    /** A brand with an ampersand chosen as the search's filter keeps that brand's products. */
    @Test
    public void aFilterValueWithAnAmpersandNarrowsTheSearch() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("shirt");
        waitForResults(integration, "Classic Tee", "Linen Shirt");
        filterByBrand(integration, integration.filterTitleText, "Wool & Linen");
        waitForResults(integration, "Linen Shirt");
    }

    /** The same brand chosen as the filter of a category lists that brand's products of the category. */
    @Test
    public void aCategoryFilteredByABrandWithAnAmpersandListsItsProducts() throws Exception {
        Activity category = CatalogueScreens.openAllProducts(launch());
        // shown is the adapter's live item list, so the waits below see it change as results
        // arrive.
        List<Object> shown = ((Theme5ItemListAdapter) ((RecyclerView) category.findViewById(R.id.recyclerView)).getAdapter()).items;
        Host.waitFor(() -> shown.size() >= 5);
        filterByBrand(category, Host.find(category.getWindow().getDecorView(), "Filter"), "Wool & Linen");
        // Items are compared through String.valueOf, so an item's text form must be its title.
        Host.waitFor(() -> shown.size() == 1 && "Linen Shirt".equals(String.valueOf(shown.get(0))));
    }

    /** Back on the list of filters the chosen value is counted; clear there drops it. */
    @Test
    public void theFilterScreenCountsAndClearsTheChosenValues() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("tee");
        integration.filterTitleText.performClick();
        Activity filters = Host.next(integration);
        pick(filters, "Brand", "Northwind");
        // Going back returns from the value list to the list of filters, where the chosen value is
        // counted.
        filters.onBackPressed();
        Host.waitFor(() -> texts(filters).contains("1 items"));
        tap(filters, "Clear");
        Host.waitFor(() -> texts(filters).contains("0 items"));
        // Clear must empty selectedValues as well as the count that is shown.
        assertEquals(0, ((CommonFiltersActivity) filters).selectedValues.size());
    }

    /** Unticking a value so that no product is left drops that filter from the answer: the screen goes back to the filters. */
    @Test
    public void aFilterThatNoProductLeftHasGoesBackToTheFilters() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("tee");
        integration.filterTitleText.performClick();
        Activity filters = Host.next(integration);
        pick(filters, "Size", "M");
        tapRow(filters, R.id.recyclerView, "S");
        // Size M and S are both ticked, so two check marks show and going back counts 2 items.
        Host.waitFor(() -> texts(filters).stream().filter("\u2713"::equals).count() == 2);
        filters.onBackPressed();
        Host.waitFor(() -> texts(filters).contains("2 items"));
        pick(filters, "Brand", "Wool & Linen");
        filters.onBackPressed();
        // Adding the Wool & Linen brand brings the count to 3.
        Host.waitFor(() -> texts(filters).contains("3 items"));
        tapRow(filters, R.id.recyclerView, "Size");
        Host.waitFor(() -> texts(filters).contains("\u2713"));
        tapRow(filters, R.id.recyclerView, "M");
        // Unticking M leaves S and the brand, so the count shows 2 items. The screen returns to
        // the list of filters, and no product left has the Size filter.
        Host.waitFor(() -> texts(filters).contains("2 items"));
        // Size is no longer offered, which leaves only Brand and Product Type.
        assertEquals(Arrays.asList("Brand", "Product Type"), texts(filters.findViewById(R.id.recyclerView)));
    }

    /** A chosen sort orders the products; clear drops query, filter and sort and lists everything again. */
    @Test
    public void aSortOrdersTheProductsAndClearStartsOver() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("tee");
        waitForResults(integration, "Classic Tee", "Custom Print Tee");
        integration.sortText.performClick();
        // Item 1 of the sort dialog is the one labelled "Price: high to low", which reverses the
        // two tees.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForResults(integration, "Custom Print Tee", "Classic Tee");
        assertEquals("Price: high to low", integration.sortText.getText().toString());
        integration.findViewById(R.id.clearBtn).performClick();
        // After clear, the unfiltered list of these five products comes back.
        waitForResults(integration, "Classic Tee", "Denim Jacket", "Canvas Sneakers", "Leather Belt", "Wool Beanie");
        assertEquals("", integration.searchView.getQuery().toString());
        assertEquals("", integration.sortText.getText().toString());
    }

    /** A price range chosen with the sliders shows its bounds as prices and keeps the products inside it. */
    @Test
    public void aPriceRangeKeepsTheProductsInside() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("tee");
        waitForResults(integration, "Classic Tee", "Custom Print Tee");
        integration.filterTitleText.performClick();
        Activity filters = Host.next(integration);
        Host.waitFor(() -> texts(filters).contains("Price"));
        tapRow(filters, R.id.recyclerView, "Price");
        // Waiting for "$89.00" means the range screen has its bounds before the minimum label is
        // read.
        Host.waitFor(() -> texts(filters).contains("$89.00"));
        FilterRangeTypeFragment range = (FilterRangeTypeFragment) ((CommonFiltersActivity) filters).getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertEquals("$19.00", range.minValueText.getText().toString());
        // At progress 0 the minimum shows $19.00, and progress 5 shows $24.00, one dollar per step
        // in this range. Applying it must then leave only Custom Print Tee.
        range.minBar.setProgress(5);
        assertEquals("$24.00", range.minValueText.getText().toString());
        tap(filters, "Apply");
        ChoiceJobsTest.returnResult(integration, filters);
        waitForResults(integration, "Custom Print Tee");
    }

    /** Typing suggests words of the shop; a chosen suggestion is searched for. */
    @Test
    public void typingSuggestsWordsToSearchFor() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("");
        integration.searchView.setQuery("de", false);
        // Typing "de" without submitting fills filterRv with suggestions, and here only "Denim
        // Jacket" is suggested.
        Host.waitFor(() -> texts(integration.findViewById(R.id.filterRv)).equals(Arrays.asList("Denim Jacket")));
        tapRow(integration, R.id.filterRv, "Denim Jacket");
        waitForResults(integration, "Denim Jacket");
    }

    /** With Boost as the integration the products are found there (numeric ids), filtered and sorted its way. */
    @Test
    public void boostFindsFiltersAndSortsTheProducts() throws Exception {
        Activity search = searchScreen();
        MatkitApplication.instance.appConfig.integrations.remove("searchspring");
        // The integrations are switched before the clear button is tapped, so the integration
        // screen opens with boost.
        MatkitApplication.instance.appConfig.integrations.put("boost", new HashMap<>());
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("e", false);
        search.findViewById(R.id.clearBtn).performClick();
        IntegrationSearchFilterActivity integration = (IntegrationSearchFilterActivity) Host.next(search);
        // The query "e" must find five products.
        Host.waitFor(() -> results(integration).size() == 5);
        integration.filterTitleText.performClick();
        Activity filters = Host.next(integration);
        // With boost the filter is labelled with the raw key "product_type".
        Host.waitFor(() -> texts(filters).contains("product_type"));
        tapRow(filters, R.id.recyclerView, "product_type");
        Host.waitFor(() -> texts(filters).contains("Shirts"));
        tapRow(filters, R.id.recyclerView, "Shirts");
        Host.waitFor(() -> texts(filters).contains("\u2713"));
        tap(filters, "Apply");
        ChoiceJobsTest.returnResult(integration, filters);
        waitForResults(integration, "Linen Shirt");
        // Clear drops the filter before the next query, so "tee" is searched unfiltered.
        integration.findViewById(R.id.clearBtn).performClick();
        integration.searchView.setQuery("tee", true);
        waitForResults(integration, "Classic Tee", "Custom Print Tee");
        integration.sortText.performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForResults(integration, "Custom Print Tee", "Classic Tee");
    }

    /** A search that fails (the service cannot be reached) shows no products. */
    @Test
    public void aFailedSearchShowsNoProducts() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("tee");
        waitForResults(integration, "Classic Tee", "Custom Print Tee");
        // The old services URL is saved and put back in finally, so later tests reach the backend
        // again even if the wait fails.
        String services = System.getProperty(Configuration.SERVICES_URL);
        // The services URL is pointed where no service answers, so the next search fails.
        System.setProperty(Configuration.SERVICES_URL, "http://127.0.0.1:1");
        try {
            search(integration, "jacket");
            waitForResults(integration);
        } finally {
            System.setProperty(Configuration.SERVICES_URL, services);
        }
    }

    /** The scanner's code is searched for. */
    @Test
    public void aScannedCodeIsSearchedFor() throws Exception {
        IntegrationSearchFilterActivity integration = integrationSearch("");
        // The scan screen is expected to return this property's value as its code. The property is
        // cleared afterwards.
        System.setProperty("scanner.code", "denim");
        try {
            integration.findViewById(R.id.scanIv).performClick();
            Activity scanner = Host.next(integration);
            ChoiceJobsTest.returnResult(integration, scanner);
        } finally {
            System.clearProperty("scanner.code");
        }
        waitForResults(integration, "Denim Jacket");
        // The scanned code ends up as the search box's query as well as being searched.
        assertEquals("denim", integration.searchView.getQuery().toString());
    }
}
