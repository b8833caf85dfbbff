/*
 * Tests of push handling. deliver looks up the app's messaging service in the manifest and starts
 * it with a given intent, as Firebase would. One test delivers a new token and checks that it
 * reaches the backend's record of the device and the preferences, together with the auth token the
 * backend issued. The other delivers messages for a known and an unknown notification id. The
 * backend must mark the known one delivered, and the unknown one must be reported.
 */
package com.matkit.jobs;

import static com.matkit.jobs.StartupJobsTest.device;
import static com.matkit.jobs.StartupJobsTest.pref;
import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.bugsnag.android.Bugsnag;
import com.google.gson.JsonElement;
import com.matkit.Host;
import com.matkit.MatkitApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import stub.server.StubServer;

/** Push messages and the push token: what Firebase delivers reaches the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    @Before
    public void setUp() {
        StubServer.start();
        // Every test uses this device id, which is the backend record that pushTokenAtBackend and
        // the token assertions read.
        Host.setDeviceId("device-push");
    }

    /** Firebase hands the intent to the service that the manifest names for messaging events. */
    static void deliver(Intent intent) throws Exception {
        ResolveInfo service = MatkitApplication.instance.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(MatkitApplication.instance.getPackageName()), 0);
        // create followed by startCommand(0, 1) runs the service's start handling once with the
        // intent, start id 1.
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    static boolean pushTokenAtBackend(String token) {
        // Each device call fetches the record again. The result is true only once the record
        // exists, has a pushToken and that token equals the one sent.
        return device("device-push") != null && device("device-push").has("pushToken")
                && token.equals(device("device-push").get("pushToken").getAsString());
    }

    @Test
    public void aNewPushTokenIsSentToTheBackend() throws Exception {
        // A random token ensures that a value left by an earlier run cannot satisfy the wait.
        String token = "push-" + UUID.randomUUID();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        Host.waitFor(() -> pushTokenAtBackend(token));
        assertEquals(token, pref("pushToken"));
        Host.waitFor(() -> pref("authToken") != null);
        // The stored auth token must be the exact token the backend holds for this device.
        assertEquals(device("device-push").get("token").getAsString(), pref("authToken"));
    }

    @Test
    public void aPushMessageReachesTheAppsHandling() throws Exception {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("notificationId", "n-3"));
        Host.waitFor(() -> delivered("n-3"));
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("notificationId", "n-unknown"));
        // The unknown id must show up as the RequestID in the "Request Detail" section of some
        // report.
        Host.waitFor(() -> Bugsnag.events.stream().anyMatch(e -> "n-unknown".equals(e.a.i.sections.get("Request Detail").get("RequestID"))));
    }

    /**
     * Reads the stub's notification state directly. It is false both when the id is absent and
     * when it is not yet delivered.
     */
    static boolean delivered(String id) {
        for (JsonElement element : StubServer.state("notifications")) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject().get("delivered").getAsBoolean();
            }
        }
        return false;
    }
}
