/*
 * Robolectric tests run under the French qualifier. Each test launches the main screen beforehand
 * and signs out afterwards, then reads titles from several places: menu items, lists reached
 * through ContentUi, Realm queries, product and variant screens, a WebView and the reorder
 * checkout. Tests switch or break the translation provider by editing the app config's
 * integrations map after launch. What the start already loaded stays translated, and only screens
 * loaded later show the change.
 */
package com.matkit.jobs;

import static com.matkit.Host.find;
import static com.matkit.Host.texts;
import static com.matkit.jobs.ContentUi.*;
import static org.junit.Assert.*;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.model.CartItem2;
import app.model.CollectionModel;
import app.model.MenuItem;
import app.ui.FilterUtils;
import io.realm.RealmQuery;
import io.realm.n0_2;

/** On a French device the shop's texts come back translated through the stand-in Weglot (or Langshop). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class TranslationJobsTest {
    private Theme5MainActivity main;

    @Before
    public void launch() throws Exception {
        main = (Theme5MainActivity) Host.launch();
    }

    @After
    public void forgetCustomer() {
        // Several tests sign in, and signing out after each one keeps the customer from carrying
        // into the next test.
        signOut();
    }

    private static Map<String, Map<String, String>> integrations() {
        // Returns the field itself, so puts and removes change the config the running app reads.
        return MatkitApplication.instance.appConfig.integrations;
    }

    @Test
    public void theMenuShowcaseCollectionsAndSocialButtonsOfTheStartComeTranslated() {
        List<String> menu = new ArrayList<>();
        for (Object item : main.menuItems) {
            menu.add(((MenuItem) item).getTitle());
        }
        // Eleven entries: the collections come back in French, while Home, Search, My orders and
        // the rest stay English.
        assertEquals(Arrays.asList("Home", "Été", "Hiver", "Accessoires", "Search", "My orders", "Notifications", "Profile",
                "Chat", "Rewards", "Smile rewards"), menu);
        assertEquals(Arrays.asList("Simple, lasting clothes", "Été", "Veste en jean", "About us"), titles(list(main, 4)));
        List<String> collections = new ArrayList<>();
        for (CollectionModel collection : FilterUtils.getAllItems(n0_2.b0())) {
            collections.add(collection.getTitle());
        }
        // Here the home collection itself is translated as Accueil, unlike the Home menu entry.
        assertEquals(Arrays.asList("Accueil", "Été", "Hiver", "Accessoires", "All products"), collections);
        assertEquals("Instagram", new RealmQuery<>(n0_2.b0(), CartItem2.class).d().primaryLink.title);
    }

    @Test
    public void aCategorysProductsAndOneProductsVariantOptionsComeTranslated() throws Exception {
        openMenu(main, "Été");
        assertEquals(Arrays.asList("T-shirt classique", "Canvas Sneakers", "Linen Shirt"), titles(list(main, 3)));
        // Goes back to Home to open the jacket. Add to basket then leads to the variant chooser,
        // whose size option must read Taille: M.
        openMenu(main, "Home");
        row(list(main, 4), "Veste en jean").performClick();
        Activity product = Host.next(main);
        assertEquals("Veste en jean", text(product, R.id.titleTv));
        product.findViewById(R.id.addToBasketBtn).performClick();
        Activity variants = Host.next(product);
        assertTrue(variants instanceof ChooseVariantActivity);
        // The on-screen texts serve as the failure message, so a miss shows what was there.
        assertTrue(texts(variants.getWindow().getDecorView()).toString(), texts(variants.getWindow().getDecorView()).contains("Taille: M"));
    }

    /** The product's description, sent as HTML, comes back translated inside its markup. */
    @Test
    public void aProductsHtmlDescriptionComesTranslated() throws Exception {
        openMenu(main, "Été");
        row(list(main, 3), "T-shirt classique").performClick();
        Activity product = Host.next(main);
        find(product.findViewById(R.id.tabsLy), "Description").performClick();
        Activity description = Host.next(product);
        // The translation must keep the p markup; this is checked on the data last passed to
        // loadDataWithBaseURL.
        assertEquals("<p>Un t-shirt en coton doux pour tous les jours.</p>",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) description.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void orderLinesAndTheCheckoutLinesOfAReorderComeTranslated() throws Exception {
        signIn(main);
        openMenu(main, "My orders");
        RecyclerView orders = list(main, 1);
        row(orders, "#1001").performClick();
        assertEquals(Arrays.asList("Bonnet en laine", "T-shirt classique"), titles(list(main, 2)));
        openMenu(main, "My orders");
        // The action icon on the same order row starts a reorder rather than opening the order.
        row(list(main, 1), "#1001").findViewById(R.id.actionIv).performClick();
        Host.next(main);
        // The checkout may not exist yet when the next screen opens, hence the wait.
        Host.waitFor(() -> MatkitApplication.instance.checkout != null);
        List<String> lines = new ArrayList<>();
        Host.waitFor(() -> {
            // Cleared on each poll so lines from earlier polls do not pile up. The list is sorted
            // afterwards because the line order is not fixed.
            lines.clear();
            for (Object edge : MatkitApplication.instance.checkout.r().n()) {
                lines.add(String.valueOf(((w8.a_2) ((w8.a_2) edge).e("node")).e("title")));
            }
            return lines.contains("T-shirt classique");
        });
        Collections.sort(lines);
        assertEquals(Arrays.asList("Bonnet en laine", "T-shirt classique"), lines);
    }

    /** Langshop translates order lines too, but no products: they keep the shop's texts. */
    @Test
    public void withLangshopOrderLinesComeTranslatedButProductsNot() throws Exception {
        // Swapped after launch, so the start's texts were already translated. Orders and the
        // category opened afterwards go through Langshop, which leaves product titles such as
        // Classic Tee in English.
        integrations().remove("weglot");
        integrations().put("langshop", Collections.singletonMap("enabled", "true"));
        signIn(main);
        openMenu(main, "My orders");
        row(list(main, 1), "#1001").performClick();
        assertEquals(Arrays.asList("Bonnet en laine", "T-shirt classique"), titles(list(main, 2)));
        openMenu(main, "Été");
        assertEquals(Arrays.asList("Classic Tee", "Canvas Sneakers", "Linen Shirt"), titles(list(main, 3)));
    }

    /** Weglot refuses a wrong key: the texts stay as the shop has them, and the screen still fills. */
    @Test
    public void aRefusedTranslationLeavesTheShopsTexts() {
        // Breaks the Weglot key after launch. The menu still reads Été because it was translated
        // at start, but the category's products come back untranslated. The weglot entry must
        // exist and accept put.
        integrations().get("weglot").put("apiKey", "wrong-key");
        openMenu(main, "Été");
        assertEquals(Arrays.asList("Classic Tee", "Canvas Sneakers", "Linen Shirt"), titles(list(main, 3)));
    }
}
