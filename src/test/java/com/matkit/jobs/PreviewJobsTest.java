/*
 * Tests of the preview login. The login helper starts the login screen the way the launcher would,
 * fills the email and password fields and taps the login button. One test follows a good login
 * through the live config screen to the theme 5 main screen. The other checks that a refused
 * password keeps the form open, shows the error and files a warning report carrying the request's
 * details.
 */
package com.matkit.jobs;

import static com.matkit.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.d_2;
import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonPreviewLoginActivity;
import com.matkit.base.activity.LiveConfigActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Preview login with the backend, and the live config screen opening the start screen. */
@RunWith(RobolectricTestRunner.class)
public class PreviewJobsTest {

    /** The host starts the preview from its own launcher entry. */
    static Activity login(String email, String password) throws Exception {
        // The backend stub must be running before the login screen sends its request.
        Host.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Picks the launcher entry whose class is CommonPreviewLoginActivity. get() throws if the
        // manifest lists no such launcher activity, so the test fails at once.
        ActivityInfo preview = entries.stream().map(e -> e.activityInfo).filter(a -> a.name.equals(CommonPreviewLoginActivity.class.getName())).findFirst().get();
        // The activity is built from the resolved class name with the launcher intent aimed at it,
        // so the screen receives the same intent a launcher start would give.
        Activity screen = Robolectric.buildActivity(Class.forName(preview.name).asSubclass(Activity.class), launcher.setClassName(preview.packageName, preview.name)).setup().get();
        ((EditText) screen.findViewById(R.id.emailEt)).setText(email);
        ((EditText) screen.findViewById(R.id.passwordEt)).setText(password);
        // login returns straight after the click, and callers wait for the response themselves.
        screen.findViewById(R.id.loginBtn).performClick();
        return screen;
    }

    /**
     * A good login finishes the login screen, stores an auth token and starts the live config
     * screen. That screen then starts the main screen and finishes too.
     */
    @Test
    public void previewLoginOpensTheLiveConfigWhichOpensTheStartScreen() throws Exception {
        Activity screen = login("owner@example-shop.test", "preview-pass");
        Activity live = Host.next(screen);
        assertTrue(live instanceof LiveConfigActivity);
        assertTrue(screen.isFinishing());
        assertNotNull(MatkitApplication.instance.authToken);
        assertTrue(Host.next(live) instanceof Theme5MainActivity);
        assertTrue(live.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndIsReported() throws Exception {
        // Reports pile up in a shared list, so it is cleared first to keep earlier tests' reports
        // from matching below.
        Bugsnag.events.clear();
        Activity screen = login("owner@example-shop.test", "wrong");
        // Waits until the latest dialog's view tree contains the text "Unauthorized".
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unauthorized") != null);
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.loginBtn).isEnabled());
        // No next started activity means the failed login navigated nowhere.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The report is picked by text that starts with the login endpoint path and a space. Its
        // "Request Detail" section must then hold the channel, the endpoint, the response body as
        // a quoted JSON string and some request id.
        d_2 report = Bugsnag.events.stream().filter(e -> e.a.t.startsWith("/login/mobile ")).findFirst().get();
        Map<String, Object> detail = report.a.i.sections.get("Request Detail");
        assertEquals("MobileBackend", detail.get("Channel"));
        assertEquals("/login/mobile", detail.get("Endpoint"));
        assertEquals("\"Unauthorized\"", detail.get("Response"));
        assertNotNull(detail.get("RequestID"));
        // String.valueOf lets the severity be compared as the text WARNING whatever type holds it.
        assertEquals("WARNING", String.valueOf(report.a.a.l));
    }
}
