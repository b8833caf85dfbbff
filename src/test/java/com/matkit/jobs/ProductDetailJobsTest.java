/*
 * Tests of the theme 5 product detail screen. All of them enter through the detail helper, which
 * opens the Summer category, taps the product's row and waits until recommendations are listed.
 * They check the title, the tabs and the recommendations, and that the size guide loads the
 * product's sizing chart page. They also check that a recommended product opens its own detail,
 * and, on the variant chooser, the quantity stepper and the back-in-stock dialog.
 */
package com.matkit.jobs;

import static com.matkit.Host.texts;
import static com.matkit.jobs.CatalogueScreens.launch;
import static com.matkit.jobs.CatalogueScreens.openMenu;
import static com.matkit.jobs.CatalogueScreens.tap;
import static com.matkit.jobs.CatalogueScreens.tapRow;
import static com.matkit.jobs.CatalogueScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.SizeGuideActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A product's detail screen, its variants and quantity, size guide and back-in-stock notice. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobsTest {

    /** Opens the product from the Summer category (it loads by id) and waits for its size chart check. */
    static Theme5ProductDetailActivity detail(String title) throws Exception {
        Theme5MainActivity main = launch();
        openMenu(main, "Summer");
        // tapRow can only find a row that is already listed, so the title is awaited first.
        waitForText(main, title);
        tapRow(main, R.id.recyclerView, title);
        Theme5ProductDetailActivity detail = (Theme5ProductDetailActivity) Host.next(main);
        // Non-empty recommendations mark the detail as loaded, so callers can check the rest of
        // the screen at once.
        Host.waitFor(() -> !texts(detail.recommendedRecycler).isEmpty());
        return detail;
    }

    /** Title, tabs, recommendations and a size guide that opens the product's chart. */
    @Test
    public void theDetailShowsTabsRecommendationsAndTheSizeGuide() throws Exception {
        Theme5ProductDetailActivity detail = detail("Canvas Sneakers");
        // The button becomes visible only after the size chart check answers, so this wait comes
        // before any tap on it.
        Host.waitFor(() -> detail.sizeGuideButton.getVisibility() == View.VISIBLE);
        assertEquals("Canvas Sneakers", detail.<android.widget.TextView>findViewById(R.id.titleTv).getText().toString());
        assertEquals(Arrays.asList("Description", "Shipping"), texts(detail.findViewById(R.id.tabsLy)));
        assertEquals(Arrays.asList("Classic Tee", "Linen Shirt"), texts(detail.recommendedRecycler));
        tap(detail, "Size guide");
        SizeGuideActivity guide = (SizeGuideActivity) Host.next(detail);
        // The loaded URL must name both the shop and product 1003 as query parameters of
        // getSizingChart.
        assertTrue(Shadows.shadowOf(guide.webView).getLastLoadedUrl().contains("getSizingChart?shop=example-shop.test&product=1003"));
    }

    /** A tab tag without its number ("__tab:shipping-policy" on the Linen Shirt) places no tab; the other tabs show. */
    @Test
    public void aTabTagWithoutItsNumberLeavesTheOtherTabs() throws Exception {
        Theme5ProductDetailActivity detail = detail("Linen Shirt");
        // Tabs are added after the load, and this wait keeps the assertion from reading an empty
        // layout.
        Host.waitFor(() -> !texts(detail.findViewById(R.id.tabsLy)).isEmpty());
        assertEquals(Arrays.asList("Description", "Shipping"), texts(detail.findViewById(R.id.tabsLy)));
    }

    /** A recommended product opens its own detail (its row hands on its id in "productIdList" only). */
    @Test
    public void aRecommendedProductOpensItsDetail() throws Exception {
        Theme5ProductDetailActivity detail = detail("Canvas Sneakers");
        tapRow(detail, R.id.recommendedRv, "Linen Shirt");
        // Host.next returns the activity the tap started, here a second detail screen for the
        // tapped recommendation.
        Theme5ProductDetailActivity shirt = (Theme5ProductDetailActivity) Host.next(detail);
        assertEquals("Linen Shirt", shirt.<android.widget.TextView>findViewById(R.id.titleTv).getText().toString());
    }

    /** Without a size chart there is no size guide; quantity never goes below 1; a sold-out variant gets the back-in-stock notice. */
    @Test
    public void variantsQuantityAndBackInStock() throws Exception {
        Theme5ProductDetailActivity detail = detail("Classic Tee");
        assertEquals(View.GONE, detail.sizeGuideButton.getVisibility());
        tap(detail, "Add to basket");
        ChooseVariantActivity choose = (ChooseVariantActivity) Host.next(detail);
        // The check mark listed after "S / White" shows that variant selected when the chooser
        // opens.
        assertEquals(Arrays.asList("S / White", "\u2713", "M / White", "L / Black"), texts(choose.findViewById(R.id.recyclerView)));
        // The quantity starts at 1, and a minus tap there leaves it at 1. The taps that follow go
        // 1 → 2 → 3 → 2.
        tap(choose, "-");
        assertEquals("1", choose.quantityText.getText().toString());
        tap(choose, "+");
        tap(choose, "+");
        tap(choose, "-");
        assertEquals("2", choose.quantityText.getText().toString());
        tapRow(choose, R.id.recyclerView, "M / White");
        // With "M / White" chosen, Add to basket shows the back-in-stock dialog instead of going
        // on.
        tap(choose, "Add to basket");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("We will let you know when this product is back in stock."));
        // No started activity means the sold-out choice was not passed on to another screen.
        assertNull(Shadows.shadowOf(choose).getNextStartedActivity());
    }
}
