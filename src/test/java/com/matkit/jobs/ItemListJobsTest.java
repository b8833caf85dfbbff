/*
 * Tests paging of a filtered item list. filteredByPrice launches the app, opens all products,
 * raises the minimum price on the filter screen and hands the result back to the category, which
 * leaves five rows from the search integration. The tests then scroll that list to load its next
 * page, or tap a row to open its product. Rows are compared as the adapter's items turned into
 * strings, while CatalogueScreens and ChoiceJobsTest supply the launch, tap and result steps.
 */
package com.matkit.jobs;

import static com.matkit.Host.texts;
import static com.matkit.jobs.CatalogueScreens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.fragment.filters.FilterRangeTypeFragment;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An item list of the search integration (a filtered category) loads its next page on scroll. */
@RunWith(RobolectricTestRunner.class)
public class ItemListJobsTest {
    @Test
    @Config(qualifiers = "h200dp")
    public void aFilteredCategoryLoadsItsNextPageOnScrollAndStopsAfterTheLast() throws Exception {
        Activity category = filteredByPrice();
        RecyclerView list = category.findViewById(R.id.recyclerView);
        // The same list object the adapter holds; the waits below rely on it being appended to,
        // not replaced.
        List<Object> shown = ((Theme5ItemListAdapter) list.getAdapter()).items;
        layout(list, 100);
        list.scrollBy(0, 10000);
        // The next page adds two rows, 5 + 2 = 7, and the last two must be the second page's
        // products.
        Host.waitFor(() -> shown.size() == 7);
        assertEquals(Arrays.asList("Custom Print Tee", "Gift Card"), names(shown).subList(5, 7));
        // Scrolling up and back down reaches the end a second time; after a 300 ms pause and a
        // drain the size must still be 7, so nothing is added after the last page.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        Thread.sleep(300);
        Host.waitFor(() -> true);
        assertEquals(7, shown.size());
    }

    /** A row of the filtered list (the integration's id and name) opens its product, loaded by id. */
    @Test
    @Config(qualifiers = "h200dp")
    public void aFilteredRowOpensItsProduct() throws Exception {
        Activity category = filteredByPrice();
        tapRow(category, R.id.recyclerView, "Leather Belt");
        // The product screen is the next one started from the category, and its title must be the
        // tapped row's name.
        Activity product = Host.next(category);
        assertEquals("Leather Belt", ((android.widget.TextView) product.findViewById(R.id.titleTv)).getText().toString());
    }

    /** All products, filtered by a raised minimum price: the first page of the integration's rows. */
    private static Activity filteredByPrice() throws Exception {
        Theme5MainActivity main = launch();
        Activity category = openAllProducts(main);
        RecyclerView list = category.findViewById(R.id.recyclerView);
        List<Object> shown = ((Theme5ItemListAdapter) list.getAdapter()).items;
        // Waits for the unfiltered first page of five before filtering, so the later wait sees the
        // filtered rows replace them.
        Host.waitFor(() -> shown.size() == 5);
        tap(category, "Filter");
        Activity filters = Host.next(category);
        // The filter screen fills from the backend, so each step waits for its text before
        // tapping.
        Host.waitFor(() -> texts(filters).contains("Price"));
        tapRow(filters, R.id.recyclerView, "Price");
        Host.waitFor(() -> texts(filters).contains("$89.00"));
        ((FilterRangeTypeFragment) ((CommonFiltersActivity) filters).getSupportFragmentManager().findFragmentById(R.id.container)).minBar.setProgress(5);
        tap(filters, "Apply");
        // Applying finishes the filter screen, and its result is handed to the category through
        // ChoiceJobsTest.returnResult.
        ChoiceJobsTest.returnResult(category, filters);
        // Waits for exactly these five, in this order, as the first filtered page.
        Host.waitFor(() -> names(shown).equals(Arrays.asList("Denim Jacket", "Canvas Sneakers", "Leather Belt", "Wool Beanie", "Linen Shirt")));
        return category;
    }

    private static List<String> names(List<Object> items) {
        List<String> names = new ArrayList<>();
        // String.valueOf uses each item's toString, and a null item becomes the text "null".
        items.forEach(item -> names.add(String.valueOf(item)));
        return names;
    }
}
