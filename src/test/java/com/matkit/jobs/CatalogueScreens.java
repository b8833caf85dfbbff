/*
 * Drives the catalogue screens as a user would, for the catalogue tests. Each helper finds a menu
 * entry, view or list row by the text it shows and clicks it. When nothing matches, it throws an
 * AssertionError that names the text and what was shown instead. List rows exist only after layout
 * gives the RecyclerView its child views, so tapRow lays the list out first.
 */
package com.matkit.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.theme5.activity.Theme5MainActivity;

import app.model.MenuItem;

/** What the catalogue tests do as a user: open menu entries, read and tap what a screen shows. */
final class CatalogueScreens {
    private CatalogueScreens() {
    }

    static Theme5MainActivity launch() throws ClassNotFoundException {
        return (Theme5MainActivity) Host.launch();
    }

    /**
     * Clicks the first drawer entry whose MenuItem title equals title exactly. With no match it
     * throws rather than clicking nothing.
     */
    static void openMenu(Theme5MainActivity main, String title) {
        ListView menu = main.menuListView;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) menu.getAdapter().getItem(i)).getTitle())) {
                // No row view is passed, and the position and the id are both the entry's index.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Measures and lays out the list at 480 pixels wide and the given height, so the RecyclerView
     * makes child views for the rows that fit.
     */
    static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    static void waitForText(Activity activity, String text) {
        Host.waitFor(() -> Host.texts(activity).contains(text));
    }

    /** Taps the visible view that shows text. */
    static void tap(Activity activity, String text) {
        View view = Host.find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + Host.texts(activity));
        }
        view.performClick();
    }

    /** Taps the row of list (found by id) that shows text. */
    static void tapRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // A tall height of 4000 lets rows further down get child views too. Only rows that got a
        // child view can be matched below.
        layout(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Host.texts(list));
    }

    /** Main screen, Search, "All products": the category screen of all the shop's products. */
    static Activity openAllProducts(Theme5MainActivity main) throws ClassNotFoundException {
        openMenu(main, "Search");
        // Host.next gives the screen that the menu tap opened.
        Activity search = Host.next(main);
        tapRow(search, com.matkit.base.R.id.filterRv, "All products");
        return Host.next(search);
    }
}
