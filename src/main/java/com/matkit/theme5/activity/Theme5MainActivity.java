/*
 * Shows the menu stored in the local database and opens the chosen item. Orders, search and chat
 * start their own flows, and other types become fragments in R.id.container. menuItems is loaded
 * in onCreate and reloaded by refreshViews, and the list's click listener indexes into it, so its
 * order must match the rows shown. UiTask runs only when there are items, and an intent extra
 * "menuType" opens the matching items right away.
 */
package com.matkit.theme5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.matkit.base.R;
import com.matkit.base.activity.ThemeBaseActivity;
import com.matkit.base.activity.chat.ChatListScreen;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.adapter.ThemeAdapter;
import app.launch.ActionRunner;
import app.model.MenuItem;
import app.ui.DeferredAction;
import io.realm.RealmQuery;
import io.realm.n0_2;
import loyalty.web.UiTask;

/** The main screen: the menu, and the screen of the chosen menu item in R.id.container. */
public class Theme5MainActivity extends ThemeBaseActivity {
    public ListView menuListView;
    public ThemeAdapter menuAdapter;
    /**
     * A raw list of stored MenuItem objects; clicks cast each element back to MenuItem.
     */
    public List menuItems = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_main);
        menuListView = findViewById(R.id.menuLv);
        // position indexes menuItems directly, so the adapter must show the items in the same
        // order.
        menuListView.setOnItemClickListener((parent, view, position, id) -> openMenuItem((MenuItem) menuItems.get(position)));
        menuItems.addAll(new RealmQuery<>(n0_2.b0(), MenuItem.class).findAll());
        // An empty menu skips UiTask.
        if (!menuItems.isEmpty()) {
            new UiTask(this).run();
        }
        new app.ui.AlertDialogBuilder(this).askNotificationPermission();
        String menuType = getIntent().getStringExtra("menuType");
        // Every item whose type equals the extra is opened in turn, so with two matches the later
        // one ends up shown.
        for (Object item : menuItems) {
            if (menuType != null && menuType.equals(((MenuItem) item).getType())) {
                openMenuItem((MenuItem) item);
            }
        }
    }

    /** Orders go through the sign-in check, search and chat open their screens, the rest are fragments. */
    public void openMenuItem(MenuItem item) {
        // The item is marked before dispatch so the menu highlights it whichever branch runs.
        menuAdapter.selectedIdentifier = item.getIdentifier();
        menuAdapter.notifyDataSetChanged();
        String type = item.getType();
        if ("order".equals(type)) {
            new app.callback.TaskRunnable(this, true, item, getApplicationContext(), null).run();
        } else if ("search".equals(type)) {
            new TaskRunnable(this).run();
        } else if ("chat".equals(type)) {
            startActivity(new Intent(this, ChatListScreen.class));
        } else {
            BaseFragment fragment = AppUtils.getFragment(type, false, this, item.collectionId);
            if (fragment != null) {
                showFragment(R.id.container, this, fragment, item.getIdentifier(), null);
            }
        }
    }

    /** A changed language or currency: the views are refreshed on the UI thread. */
    @Override
    public void refreshContent() {
        // runOnUiThread runs the action at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new DeferredAction(this));
    }

    /** Reads the stored menu again and redraws it in the current theme. */
    public void refreshViews() {
        new ActionRunner(this).run();
        // Clears first so a reload never duplicates rows.
        menuItems.clear();
        menuItems.addAll(new RealmQuery<>(n0_2.b0(), MenuItem.class).findAll());
        // An existing adapter only needs a redraw; without one, UiTask runs as in onCreate, and
        // again only when items exist.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        } else if (!menuItems.isEmpty()) {
            new UiTask(this).run();
        }
    }
}
