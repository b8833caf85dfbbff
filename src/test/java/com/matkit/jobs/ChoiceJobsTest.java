/*
 * Drives the language-and-currency screen from the profile menu and checks what it saves: result
 * extras, stored preferences, the applied language or currency, and the event sent for a language
 * change. Helpers poll the main looper until text shows, tap list rows by their text, pick from
 * the latest alert dialog and hand a screen's result back to its caller by hand. Two tests change
 * the stub server's start-up config before launch and restore it in finally, so later tests see
 * the usual data. The chosen language is cleared after each test.
 */
package com.matkit.jobs;

import static com.matkit.Host.find;
import static com.matkit.jobs.StartupJobsTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonChooseCurrencyActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.model.FeatureFlags;
import app.ui.FilterUtils;
import stub.server.StubServer;

/** The language, currency and store screens save the choice and return it to their caller. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceJobsTest {
    @After
    public void tearDown() {
        // Clears the chosen language so each test starts from the default.
        FilterUtils.setLanguage(null);
    }

    /** Lets the main looper and the clock run until a view with the text shows in the activity. */
    static View shown(Activity activity, String text) {
        View[] found = new View[1];
        Host.waitFor(() -> {
            // Each poll idles the main looper by 20 ms so delayed posts run. The match goes into
            // an array because the lambda cannot assign a local.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return (found[0] = find(activity.getWindow().getDecorView(), text)) != null;
        });
        return found[0];
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(Activity activity, String text) {
        View view = shown(activity, text);
        // The text sits in a child of the row, so this climbs to the nearest ancestor with a click
        // listener and clicks that.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static Activity openLanguageScreen() throws Exception {
        return openLanguageScreen((Theme5MainActivity) Host.launch());
    }

    static Activity openLanguageScreen(Theme5MainActivity main) throws Exception {
        ListView menu = main.menuListView;
        // Position and id 7 are the profile entry, and the row view showing Profile is passed
        // along.
        menu.performItemClick(find(menu, "Profile"), 7, 7);
        shown(main, "Language and currency").performClick();
        return Host.next(main);
    }

    static void pick(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // Clicks every dialog item equal to item. An item that is not listed clicks nothing, and
        // the later assertions catch that.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
    }

    @Test
    public void languageCurrencyAndStoreAreSavedAndReturned() throws Exception {
        Activity screen = openLanguageScreen();
        screen.findViewById(R.id.languageTv).performClick();
        pick("fr");
        screen.findViewById(R.id.currencyTv).performClick();
        pick("EUR");
        screen.findViewById(R.id.storeTv).performClick();
        Activity stores = Host.next(screen);
        tapRow(stores, "Example Shop Türkiye");
        // The store list's result is passed back by hand, so the language screen has the chosen
        // store before saving.
        returnResult(screen, stores);
        screen.findViewById(R.id.saveBtn).performClick();

        // Saving sets RESULT_OK with the three choices as extras and stores the same keys in
        // preferences.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("fr", result.getStringExtra("languageCode"));
        assertEquals("EUR", result.getStringExtra("shopneyMCSelectedCurrencyCode"));
        assertEquals("store-tr", result.getStringExtra("multiStoreSelectedStore"));
        assertEquals("fr", pref("languageCode"));
        assertEquals("EUR", pref("shopneyMCSelectedCurrencyCode"));
        assertEquals("store-tr", pref("multiStoreSelectedStore"));
        // The event reaches the stub server by a request, so the test waits for it. It carries the
        // language that was set before the change.
        Host.waitFor(() -> languageChange("fr") != null);
        assertEquals("en", languageChange("fr").get("Previous Language").getAsString());
    }

    /** The properties of the last "Language Changed" event that reached Klaviyo for that language. */
    static JsonObject languageChange(String language) {
        // Keeps the last matching event, so a later change to the same language wins. The result
        // is null when none matched.
        JsonObject found = null;
        for (JsonElement event : StubServer.state("klaviyoEvents")) {
            JsonObject properties = event.getAsJsonObject().getAsJsonObject("properties");
            if ("Language Changed".equals(event.getAsJsonObject().get("event").getAsString())
                    && language.equals(properties.get("Language").getAsString())) {
                found = properties;
            }
        }
        return found;
    }

    @Test
    public void applySetsTheLanguageAtOnceAndGoesBack() throws Exception {
        Activity screen = openLanguageScreen();
        screen.findViewById(R.id.languageTv).performClick();
        pick("tr");
        screen.findViewById(R.id.applyBtn).performClick();
        Host.waitFor(screen::isFinishing);
        assertEquals("tr", FeatureFlags.getLanguageCode());
    }

    @Test
    public void savingWithoutAChangeReturnsNothing() throws Exception {
        Activity screen = openLanguageScreen();
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(pref("languageCode"));
    }

    /** The start-up config in the backend's data. */
    private static JsonObject config(JsonObject data) {
        return data.getAsJsonObject("initialData").getAsJsonObject("data");
    }

    /** Returns the screen's result to the caller, as the host does when the screen closes. */
    static void returnResult(Activity caller, Activity screen) {
        // The screen's own starting intent, result code and data go to the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void withOneLanguageTheCurrencyScreenOpensAndTheMainScreenAppliesTheChangedCurrency() throws Exception {
        // A shop with the Storefront's currencies, two of them, and a single language.
        Host.startServer();
        JsonElement[] languages = new JsonElement[1];
        JsonElement[] currencies = new JsonElement[1];
        // Turns on several currencies, with two of them and one language. The removed values are
        // held in arrays so the finally block can put them back.
        StubServer.change(data -> {
            config(data).addProperty("multiCurrency", true);
            languages[0] = config(data).remove("languages");
            config(data).add("languages", JsonParser.parseString("[\"en\"]"));
            currencies[0] = config(data).remove("currencies");
            config(data).add("currencies", JsonParser.parseString("[\"USD\", \"EUR\"]"));
        });
        Theme5MainActivity main;
        try {
            main = (Theme5MainActivity) Host.launch();
        } finally {
            // Restores the config once the main screen has launched, even if the launch fails.
            StubServer.change(data -> {
                config(data).addProperty("multiCurrency", false);
                config(data).add("languages", languages[0]);
                config(data).add("currencies", currencies[0]);
            });
        }
        Activity screen = openLanguageScreen(main);
        // Pressing the bottom button with nothing changed leaves the result at RESULT_CANCELED.
        screen.findViewById(R.id.bottomBtn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        shown(main, "Language and currency").performClick();
        screen = Host.next(main);
        // Opened a second time, with only one language to offer, the entry is expected to lead to
        // the currency screen.
        assertTrue(screen instanceof CommonChooseCurrencyActivity);
        tapRow(screen, "EUR");
        screen.findViewById(R.id.bottomBtn).performClick();
        // Handing EUR back to the main screen sets the selected currency. The main screen is then
        // expected to be destroyed.
        returnResult(main, screen);
        assertEquals("EUR", MatkitApplication.instance.getSelectedCurrency().code);
        Host.waitFor(main::isDestroyed);
    }

    @Test
    public void theChosenStoreIsTheShopTheAppTalksToAfterItStartsAgain() throws Exception {
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        Activity screen = openLanguageScreen(main);
        screen.findViewById(R.id.storeTv).performClick();
        Activity stores = Host.next(screen);
        tapRow(stores, "Example Shop Türkiye");
        returnResult(screen, stores);
        screen.findViewById(R.id.saveBtn).performClick();
        returnResult(main, screen);

        // Saving the store leads through one started screen to a new main screen, so two Host.next
        // calls reach it.
        main = (Theme5MainActivity) Host.next(Host.next(main));
        CatalogueScreens.openMenu(main, "Search");
        Activity search = Host.next(main);
        // The all-products row now carries the chosen store's label. Its category is expected to
        // show that store's product and not the default shop's.
        CatalogueScreens.tapRow(search, R.id.filterRv, "Tüm ürünler");
        Activity category = Host.next(search);
        CatalogueScreens.waitForText(category, "Bakır Cezve");
        assertFalse(Host.texts(category).contains("Classic Tee"));
    }
}
