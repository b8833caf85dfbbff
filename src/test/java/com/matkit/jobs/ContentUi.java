/*
 * Static helpers drive the app's screens the way a shopper would for the jobs tests. openMenu
 * picks a side-menu entry by title, list waits for a RecyclerView to hold a given number of rows
 * and lays it out so those rows exist as children, and titles, row and text read those children
 * back. answer taps a button of the latest AlertDialog. signIn and signOut bracket a test that
 * needs a signed-in customer, and started polls for the next screen an activity launches.
 */
package com.matkit.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuItem;

/** What the tests do as a user: open menu entries, read and tap rows, answer dialogs. */
final class ContentUi {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ContentUi() {
    }

    static void openMenu(Theme5MainActivity main, String title) {
        // Scans menuItems in order and clicks the first entry whose title matches exactly; the
        // index serves as both position and id for performItemClick, so the list view's rows must
        // match menuItems one to one.
        for (int i = 0; i < main.menuItems.size(); i++) {
            if (title.equals(((MenuItem) main.menuItems.get(i)).getTitle())) {
                main.menuListView.performItemClick(null, i, i);
                // The condition holds at once, so this returns on its first check; it is kept for
                // the work Host.waitFor lets run before that check.
                Host.waitFor(() -> true);
                return;
            }
        }
        // A title with no entry, including one that differs only in case, fails the test rather
        // than leaving the old screen showing.
        throw new AssertionError("no menu entry " + title);
    }

    /** The list of the screen, laid out, once it shows count rows. */
    static RecyclerView list(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the adapter's count to equal count exactly, so a list that settles on another
        // number never passes; the adapter must already be attached at the first check.
        Host.waitFor(() -> list.getAdapter().getItemCount() == count);
        // Measures at exactly 480 by 4000 pixels and lays out over that box, so there is room for
        // every row to become a child; titles and row read only laid-out children, never the
        // adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads each child's titleTv in child order; a child without that TextView makes this
        // throw.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTv)).getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, String title) {
        // A duplicate title picks the first match; an unknown title gives index -1, and getChildAt
        // then returns null instead of a row.
        return list.getChildAt(titles(list).indexOf(title));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The activity is not used; the id is looked up only inside within, such as one row of a list.
     */
    static String text(Activity activity, int id, View within) {
        return ((TextView) within.findViewById(id)).getText().toString();
    }

    /** Signs jane in on the sign-in screen reached from the profile menu entry. */
    static void signIn(Theme5MainActivity main) throws Exception {
        // Reaches login through the profile screen's button, found by its text, so the login
        // activity is the next screen started from main.
        openMenu(main, "Profile");
        Host.find(main.findViewById(R.id.container), main.getString(R.string.button_title_login)).performClick();
        // A different next screen fails here on the cast.
        com.matkit.base.activity.CommonLoginActivity login = (com.matkit.base.activity.CommonLoginActivity) Host.next(main);
        login.emailField.setText("jane@example.com");
        login.passwordField.setText("secret123");
        login.loginButton.performClick();
        // Returns only once the login screen is finishing, which the tests take to mean sign-in
        // completed.
        Host.waitFor(login::isFinishing);
    }

    /** Nobody stays signed in for the next test (the store outlives it). */
    static void signOut() {
        // Looks up the stored customer and, when there is one, calls its ie() inside a write
        // transaction.
        app.model.Customer stored = app.ui.FilterUtils.getCustomer(io.realm.n0_2.b0());
        if (stored != null) {
            io.realm.n0_2.b0().executeTransaction(r -> stored.ie());
        }
    }

    /**
     * button is one of DialogInterface's BUTTON_ constants; the latest dialog must be an
     * AlertDialog that has that button, or the cast or the click fails.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.waitFor(() -> true);
    }

    /** The screen the activity starts next, or null when it starts none while the calls finish. */
    static Intent started(Activity activity) {
        // Up to 50 rounds of letting work run, checking, then sleeping 20 ms, so a screen started
        // after a background call is caught within about a second plus the waits; after that, null
        // means no screen was started.
        for (int i = 0; i < 50; i++) {
            Host.waitFor(() -> true);
            // getNextStartedActivity removes the intent it returns, so a later call will not see
            // it again.
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of returning null.
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
