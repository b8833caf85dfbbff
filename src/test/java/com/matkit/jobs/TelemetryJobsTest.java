/*
 * Robolectric tests that call MatkitApplication's callbacks directly, or sign in and out through
 * ContentUi. They then read the breadcrumbs held by Bugsnag.client or the LOGIN tracker requests
 * the stub server recorded.
 */
package com.matkit.jobs;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.bugsnag.android.Bugsnag;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/** The device's rotations and memory trims reach the error reporter as breadcrumbs. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryJobsTest {
    @Test
    public void rotationsAndMemoryTrimsLeaveBreadcrumbs() {
        MatkitApplication application = MatkitApplication.instance;
        // A copy of the current configuration with only the orientation changed, so the crumb's
        // from value is the starting portrait.
        Configuration landscape = new Configuration(application.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        application.onConfigurationChanged(landscape);
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);

        List<Object[]> crumbs = Bugsnag.client.breadcrumbs;
        // Three calls give two crumbs: one for the rotation and one for the first trim, so the
        // repeated trim at the same level adds none. The list must also be empty when the test
        // starts.
        assertEquals(2, crumbs.size());
        assertEquals("Orientation changed", crumbs.get(0)[0]);
        // Index 0 holds the message and index 2 the metadata map; index 1 is not checked.
        assertEquals(Map.of("from", "portrait", "to", "landscape"), crumbs.get(0)[2]);
        assertEquals("Trim Memory", crumbs.get(1)[0]);
        assertEquals(Map.of("trimLevel", "Running low"), crumbs.get(1)[2]);
    }

    /** Signing in sends the LOGIN event to the Matomo tracker with the visit's custom variables. */
    @Test
    public void signingInSendsTheLoginEventToMatomoWithTheVisitVariables() throws Exception {
        // Signing out first makes the sign-in below a fresh login.
        ContentUi.signOut();
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        // Counted beforehand, since LOGIN requests from earlier activity may already be recorded.
        // The wait needs one more than that count, and the newest request is the one checked.
        int before = logins().size();
        ContentUi.signIn(main);
        ContentUi.signOut();
        Host.waitFor(() -> logins().size() > before);
        JsonObject login = logins().get(logins().size() - 1);
        assertEquals("APPLICATION", login.get("e_c").getAsString());
        assertEquals("ANDROID", login.get("e_n").getAsString());
        assertEquals("{\"1\":[\"platform\",\"ANDROID\"],\"2\":[\"language\",\"en\"],\"3\":[\"currency\",\"USD\"]}", login.get("_cvar").getAsString());
    }

    private static List<JsonObject> logins() {
        List<JsonObject> logins = new ArrayList<>();
        for (JsonElement request : StubServer.state("matomoRequests")) {
            // Keeps requests whose e_a is LOGIN, in recorded order. Every recorded request must
            // carry e_a, or getAsString fails on null.
            if ("LOGIN".equals(request.getAsJsonObject().get("e_a").getAsString())) {
                logins.add(request.getAsJsonObject());
            }
        }
        return logins;
    }
}
