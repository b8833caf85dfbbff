/*
 * Robolectric tests for the app's messages: the notification permission prompt on the main screen,
 * the notification inbox with its paging and read marks, and the chat list when signed in, signed
 * out and offline. Each test launches the main screen through CatalogueScreens and drives it with
 * the ContentUi and ShopperSteps helpers. It then checks both what the screen shows and, through
 * the helper http calls, what the backend holds. The sign-out before every test keeps one test's
 * login from changing another test's chat list.
 */
package com.matkit.jobs;

import static com.matkit.Host.find;
import static com.matkit.jobs.ShopperSteps.http;
import static com.matkit.jobs.ShopperSteps.laidOutTall;
import static com.matkit.jobs.ShopperSteps.row;
import static com.matkit.jobs.ShopperSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bugsnag.android.Bugsnag;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.chat.ChatListScreen;
import com.matkit.base.fragment.CommonNotificationFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /** The store lives as long as the JVM: no customer is signed in from an earlier test. */
    @Before
    public void signedOut() {
        AppUtils.logout();
    }

    /**
     * Asks the backend for up to 100 notifications of the given device and returns the one with
     * the matching id. An id beyond that first page of 100, or absent, fails the test with an
     * AssertionError instead of returning null. The device id is appended to the query unescaped.
     */
    static JsonObject notification(String deviceId, String id) {
        for (JsonElement element : JsonParser.parseString(http("GET", "/api/notification?size=100&deviceId=" + deviceId, null))
                .getAsJsonObject().getAsJsonArray("content")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no notification " + id);
    }

    /** The main screen asks whether to allow notifications; a refusal is stored, and the next start asks no more. */
    @Test
    public void theMainScreenAsksForNotificationsAndKeepsARefusal() throws Exception {
        Theme5MainActivity main = CatalogueScreens.launch();
        // dialogWith finds the dialog that carries the permission message. The latest dialog is
        // captured straight after, so the last assertion can compare against this exact instance.
        ShopperSteps.dialogWith(main.getString(R.string.notification_permission_alert_message));
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        ShopperSteps.dialogWith("NO").performClick();
        assertFalse(asked.isShowing());
        // The default of true means this only passes when the refusal was actually written as
        // false.
        assertFalse(MatkitApplication.instance.preferences.getBoolean("notificationPermission", true));
        Robolectric.buildActivity(Theme5MainActivity.class).setup();
        // A second launch must open no new dialog, so the latest dialog is still the one that was
        // refused.
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    /**
     * The inbox first shows a page of 10 items. Reaching "Weekly picks 12" must load the rest
     * until the count equals the backend total and hasMore is false. Tapping that row must mark
     * n-12 read at the backend.
     */
    @Test
    public void theInboxPagesThroughTheMessagesAndATapIsReadAtTheBackend() throws Exception {
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.openMenu(main, "Notifications");
        CommonNotificationFragment inbox = (CommonNotificationFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The adapter exists only once the first page has arrived, so counts are read after this
        // wait.
        Host.waitFor(() -> inbox.adapter != null);
        assertEquals(10, inbox.adapter.getItemCount());
        assertEquals("Summer is here", inbox.adapter.items.get(0).title);
        // The total comes from the backend, so the test does not fix how many messages the stub
        // holds.
        int all = JsonParser.parseString(http("GET", "/api/notification", null)).getAsJsonObject().get("totalElements").getAsInt();

        waitFor(main, "Weekly picks 12");
        assertEquals(all, inbox.adapter.getItemCount());
        assertTrue(!inbox.hasMore);
        row(find(laidOutTall(main), "Weekly picks 12")).performClick();
        // The wait polls the backend, because the read mark is set there after the tap and not
        // synchronously.
        Host.waitFor(() -> notification("", "n-12").get("read").getAsBoolean());
    }

    /**
     * Signed in, the chat list shows the customer's 2 threads and hides its progress bar once they
     * are loaded.
     */
    @Test
    public void theChatListShowsTheSignedInCustomersThreads() throws Exception {
        Host.setDeviceId("device-without-chats");
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.signIn(main);
        ContentUi.openMenu(main, "Chat");
        ChatListScreen chats = (ChatListScreen) Host.next(main);
        waitFor(chats, "Order #1001");
        assertEquals(2, chats.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, chats.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void onADeviceWithNoSignedInCustomerTheChatListAsksForNothing() throws Exception {
        Host.setDeviceId("device-jane");
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.openMenu(main, "Chat");
        ChatListScreen chats = (ChatListScreen) Host.next(main);
        // The always-true condition waits for no particular result. The assertions then expect
        // that no chat load has ended: the list is empty and the progress bar still shows.
        Host.waitFor(() -> true);
        assertEquals(0, chats.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, chats.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void withTheBackendDownTheChatListEndsEmptyAndTheFailureIsReported() throws Exception {
        Host.setDeviceId("device-without-chats");
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.signIn(main);
        ContentUi.openMenu(main, "Chat");
        ChatListScreen[] chats = new ChatListScreen[1];
        // Only the opening of the chat screen runs offline, so its request fails. The one-element
        // array holds the screen because a lambda can assign only to an element of an effectively
        // final local.
        ShopperSteps.offline(() -> chats[0] = (ChatListScreen) Host.next(main));
        Host.waitFor(() -> chats[0].findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, chats[0].recyclerView.getAdapter().getItemCount());
        // The failed request must be reported with a message that begins with the chats endpoint
        // path.
        assertTrue(Bugsnag.events.stream().anyMatch(event -> event.a.error.getMessage().startsWith("Cartwise /api/chats")));
    }
}
