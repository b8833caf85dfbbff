/*
 * Searches the shop's products by text and lists the shop's collections, which open as categories.
 * onCreate wires the back and filter buttons, binds the collection list to collectionAdapter and
 * the result list to resultAdapter, and registers on the EventBus; onDestroy unregisters.
 * Submitting the search field calls search, which empties the results and fills them from
 * ProductHelper.loadProducts. For the collections, TaskRunnable runs when the application has
 * already loaded its filters; otherwise loadShopifyCollections is called again and
 * DispatchRunnable handles the result on the UI thread. Each ListUpdatedEvent makes onListUpdated
 * redraw the collection list.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.view.MatkitButton;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.api.ProductHelper;
import app.callback2.SearchFilterClickListener;
import app.model.CategoryData;
import app.model.CollectionModel;
import app.model.FeatureFlags;
import app.task.DispatchRunnable;
import event.ListUpdatedEvent;

/**
 * Searches the shop's products by text (extras "cornerType", "from"); its collections can be
 * opened as categories, and the filter button says where the filter is used and, with a search
 * integration, goes on to the integration's search with the text typed.
 */
public class CommonSearchFilterActivity extends MatkitBaseActivity {
    /**
     * Handed to collectionAdapter. The items field names this same list object, so code that fills
     * the list under either name changes what the adapter is given.
     */
    public final ArrayList<CollectionModel> collections = new ArrayList<>();
    /** The same list under the name DispatchRunnable kind 4 uses. */
    public final ArrayList<CollectionModel> items = collections;
    public Theme5ItemListAdapter resultAdapter;
    public BaseListAdapter collectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.scanIv).setVisibility(View.GONE);
        findViewById(R.id.backIv).setOnClickListener(new SearchFilterClickListener(this, 1));
        MatkitButton filter = findViewById(R.id.clearBtn);
        filter.setText(R.string.button_title_filter);
        // SearchFilterClickListener kind 0 runs on every tap. Only when SearchSpring or the BC
        // filter is enabled does the tap also open IntegrationSearchFilterActivity, passing the
        // text now in the search field as "query".
        filter.setOnClickListener(v -> {
            new SearchFilterClickListener(this, 0).onClick(v);
            if (FeatureFlags.isSearchSpringEnabled() || FeatureFlags.isBcFilterEnabled()) {
                startActivity(new Intent(this, IntegrationSearchFilterActivity.class)
                        .putExtra("query", String.valueOf(((SearchView) findViewById(R.id.searchView)).getQuery())));
            }
        });
        // Each row shows one collection's title; tapping the row opens CommonCategoryActivity with
        // that collection's id as "categoryId".
        collectionAdapter = new BaseListAdapter(this, collections) {
            @Override
            protected void bind(RowHolder holder, Object item) {
                CollectionModel collection = (CollectionModel) item;
                holder.titleText.setText(collection.getTitle());
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(CommonSearchFilterActivity.this,
                        CommonCategoryActivity.class).putExtra("categoryId", collection.getId())));
            }
        };
        RecyclerView collectionList = findViewById(R.id.filterRv);
        collectionList.setLayoutManager(new LinearLayoutManager(this));
        collectionList.setAdapter(collectionAdapter);
        resultAdapter = new Theme5ItemListAdapter(this, new ArrayList(), "search");
        RecyclerView results = findViewById(R.id.recyclerView);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(resultAdapter);
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        // Registered before the collections are requested, so an event posted while they load
        // reaches onListUpdated. The unregister in onDestroy must stay, or the bus keeps holding
        // the finished activity.
        EventBus.getDefault().register(this);
        if (MatkitApplication.instance.filtersLoaded) {
            new TaskRunnable(this).run();
        } else {
            // The collections are not in yet: they are loaded again and DispatchRunnable kind 4 lists them.
            ProductHelper.loadShopifyCollections(this, null, loaded -> runOnUiThread(new DispatchRunnable(this, loaded)), new ArrayList());
        }
    }

    /** The collections were (re)loaded: the list shows them. */
    @Subscribe
    public void onListUpdated(ListUpdatedEvent event) {
        // The event's contents are never read: the adapter only redraws from the collections list,
        // which must already be updated when the event is posted.
        collectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Searches the products (Storefront) and shows them; more pages load as long as there are. */
    public void search(String term) {
        // The old results are cleared at once, so a slow or failed load shows an empty list rather
        // than the previous term's products.
        resultAdapter.items.clear();
        resultAdapter.notifyDataSetChanged();
        CategoryData options = new CategoryData();
        options.reverse = false;
        ProductHelper.loadProducts(this, term, term, new ArrayList(), null, options, (products, cursor, count, hasNext) -> {
            // Each callback replaces the whole list with the products it brings. A null products
            // value leaves the list as it is.
            if (products != null) {
                resultAdapter.items.clear();
                resultAdapter.items.addAll(products);
                resultAdapter.notifyDataSetChanged();
            }
        }, new io.realm.x0_2());
    }
}
