/*
 * Robolectric tests of the app's start. Each test starts the stub server and fixes the device id,
 * then launches through Host.launch or a fresh SplashActivity. It checks which screen opens and
 * what reached preferences, Bugsnag, analytics and the stub server. A dead or refusing backend is
 * simulated only by rewriting the system property app.services.url, which tearDown sets back.
 * Locale cases pick the device locale through Config qualifiers and read the outcome from
 * FeatureFlags.
 */
package com.matkit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.bugsnag.android.Bugsnag;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.SplashActivity;
import com.matkit.base.util.AppUtils;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import app.model.FeatureFlags;
import app.ui.FilterUtils;
import stub.server.StubServer;

/** The launch with its cache and retry, and the device set-up at start. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * The base URL returned by StubServer.start. Tests repoint app.services.url elsewhere, and
     * this value is written back by tearDown and, mid-test, by the retry test.
     */
    private String backend;

    @Before
    public void setUp() {
        backend = StubServer.start();
        Host.setDeviceId("device-startup");
    }

    @After
    public void tearDown() {
        System.setProperty("app.services.url", backend);
        FilterUtils.setLanguage(null);
    }

    /** Points the app's backend at a closed port. */
    static void backendDown() throws Exception {
        // Binding port 0 takes a free port, and the socket closes when the block ends. The URL
        // then names a port nothing listens on, so connections are refused unless something else
        // takes the port meanwhile.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("app.services.url", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    static String pref(String key) {
        // Gives null when the key was never stored, so a launch that cached nothing fails the
        // contains check with a NullPointerException.
        return MatkitApplication.instance.preferences.getString(key, null);
    }

    @Test
    public void launchLoadsTheInitialDataAndOpensTheMainScreenWithItsMenu() throws Exception {
        Activity main = Host.launch();
        assertTrue(main instanceof Theme5MainActivity);
        for (String title : new String[]{"Home", "Summer", "Winter", "Accessories", "Search", "My orders", "Notifications", "Profile"}) {
            assertNotNull(title, Host.find(ShopperSteps.laidOutTall(((Theme5MainActivity) main).menuListView), title));
        }
        assertTrue(pref("initialDataJson").contains("example-shop.test"));
    }

    @Test
    public void withTheBackendDownTheCachedCopyIsUsed() throws Exception {
        // The first launch, with the backend up, fills the cache. Only then is the backend cut and
        // a new splash started, which must reach the main screen from that copy. Events are
        // cleared in between so the checks below see only what the offline start reported.
        Host.launch();
        backendDown();
        Bugsnag.events.clear();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Host.next(splash) instanceof Theme5MainActivity);
        assertTrue(Bugsnag.events.stream().anyMatch(e -> e.a.t.startsWith("/api/applicationConfig/initialData")));
        List<Object[]> events = FirebaseAnalytics.getInstance(splash).a.events;
        // Both names must appear as the first element of some logged analytics event, showing the
        // main screen still ran on cached data.
        assertTrue(events.stream().anyMatch(e -> e[0].equals("showcase")) && events.stream().anyMatch(e -> e[0].equals("reviewSort")));
    }

    @Test
    public void withNeitherBackendNorCacheTheRetryDialogsYesLoadsAgain() throws Exception {
        // Nothing is launched first, and Robolectric gives each test a fresh application, so there
        // is no cached copy to fall back on.
        backendDown();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(Host.find(dialog.getWindow().getDecorView(), "The shop could not be loaded. Try again?"));
        // The backend is restored before YES is clicked, so the reload reaches the stub server.
        System.setProperty("app.services.url", backend);
        Host.find(dialog.getWindow().getDecorView(), "YES").performClick();
        // Advances the paused main looper by 500 ms so tasks posted with a delay by the retry run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Host.next(splash) instanceof Theme5MainActivity);
    }

    @Test
    public void anEndedSubscriptionClosesTheAppThoughACopyIsCached() throws Exception {
        // Launching first caches a copy, which shows that the 402 answer wins over the cache.
        Host.launch();
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // Every path gets status 402, and -1 means the answer has no body.
            exchange.sendResponseHeaders(402, -1);
            exchange.close();
        });
        refusing.start();
        try {
            System.setProperty("app.services.url", "http://127.0.0.1:" + refusing.getAddress().getPort());
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Host.waitFor(splash::isFinishing);
            assertEquals("https://app.mobileshop.example", shadowOf(splash).getNextStartedActivity().getDataString());
        } finally {
            // stop(0) closes at once. It sits in finally so the port is freed even when an
            // assertion fails.
            refusing.stop(0);
        }
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void deviceSetUpTakesLanguageAndCurrencyFromTheDeviceAndAuthenticates() throws Exception {
        Host.launch();
        // A tr-rTR device gets Turkish and lira, both of which the shop offers. The token is
        // awaited because it may still be null when launch returns.
        assertEquals("tr", FeatureFlags.getLanguageCode());
        assertEquals("TRY", FeatureFlags.getCurrencyCode());
        Host.waitFor(() -> MatkitApplication.instance.authToken != null);
        // The stub server must hold a record under this device id with the same token and
        // language. device gives null when none matches, which fails the test with a
        // NullPointerException.
        JsonObject device = device(AppUtils.getDeviceId());
        assertEquals(MatkitApplication.instance.authToken, device.get("token").getAsString());
        assertEquals("tr", device.get("language").getAsString());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void aChineseDeviceInTaiwanTakesTheShopsTraditionalChinese() throws Exception {
        // The shop's languages are replaced with en and tw in the stub server's data. The old
        // array is kept in a one-slot array so the finally block can put it back.
        JsonElement[] languages = new JsonElement[1];
        StubServer.change(data -> {
            JsonObject config = data.getAsJsonObject("initialData").getAsJsonObject("data");
            languages[0] = config.remove("languages");
            config.add("languages", JsonParser.parseString("[\"en\", \"tw\"]"));
        });
        try {
            Host.launch();
        } finally {
            StubServer.change(data -> data.getAsJsonObject("initialData").getAsJsonObject("data").add("languages", languages[0]));
        }
        // A zh-rTW device maps to the shop's tw code. The language is chosen during the launch, so
        // the assertion still holds after the restore.
        assertEquals("tw", FeatureFlags.getLanguageCode());
    }

    @Test
    @Config(qualifiers = "de-rGB")
    public void aLanguageOrCurrencyTheShopDoesNotOfferKeepsTheShopsOwn() throws Exception {
        // The shop offers neither German nor pounds, so en and USD are kept.
        Host.launch();
        assertEquals("en", FeatureFlags.getLanguageCode());
        assertEquals("USD", FeatureFlags.getCurrencyCode());
    }

    static JsonObject device(String id) {
        // Linear search of the devices array: the first record whose deviceId equals id wins, and
        // null means none matched.
        for (JsonElement element : StubServer.state("devices")) {
            if (id.equals(element.getAsJsonObject().get("deviceId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
