/*
 * Lists a collection's products in pages and picks the source on each load. With filter values and
 * the search integration flag on, loading goes to the base list's own loadItems. Otherwise
 * ProductHelper fetches from the shop, using the cursor kept in nextCursor. Every entry point
 * (first load, next page, filter result) goes through loadProducts, which stores the filter values
 * it was given so later pages keep them. The collection id comes from the base class, or else from
 * the "menuId" argument through Realm; a null id switches to the shop's whole product list.
 */
package com.matkit.theme5.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.base.R;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.fragment.BaseListFragment;
import com.matkit.base.view.MatkitButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.MultiActionRunnable;
import app.api.ProductHelper;
import app.category.CategoryLoadListener;
import app.filter.FilterValue;
import app.model.CategoryData;
import app.model.FeatureFlags;
import app.model.MenuItem;
import app.ui.ListResultCallback;
import io.realm.RealmQuery;
import io.realm.n0_2;

/**
 * The products of a collection (argument "categoryId", or the menu item "menuId"; none: all the
 * shop's products), page by page from the shop; with filter values it goes through the search integration.
 */
public class Theme5CategoryFragment extends BaseListFragment {
    /**
     * Reset to 1 by loadInitial and by filter results, and advanced by one in loadItems before
     * each further page; on the shop path paging itself follows nextCursor.
     */
    public int page = 1;
    /**
     * Holds the filter values of the last load; loadProducts replaces it on every call, so a next
     * page reuses whatever the latest filter result chose.
     */
    public ArrayList<FilterValue> filterParams = new ArrayList<>();
    /**
     * Request code that ties the filter screen's answer to onActivityResult.
     */
    public static final int FILTER_REQUEST = 1;

    /** The search integration's filter screen for this collection: the values chosen there list it again from page 1. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The result groups values under keys; they are flattened into one list in the map's
            // iteration order, because loading takes a flat list. An empty selection gives an
            // empty list, which sends the reload down the shop path, not the search one.
            ArrayList<FilterValue> values = new ArrayList<>();
            for (ArrayList<FilterValue> chosen : ((HashMap<String, ArrayList<FilterValue>>) data.getSerializableExtra("selectedValues")).values()) {
                values.addAll(chosen);
            }
            page = 1;
            loadProducts(values, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (FeatureFlags.isSearchSpringEnabled()) {
            MatkitButton filter = view.findViewById(R.id.bottomBtn);
            filter.setText(R.string.search_filter_text_filter);
            filter.setVisibility(View.VISIBLE);
            // collectionId() is read when the button is tapped, not when the view is made, so the
            // id current at tap time is sent.
            filter.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CommonFiltersActivity.class).putExtra("collectionId", collectionId()), FILTER_REQUEST));
        }
        MatkitButton sort = view.findViewById(R.id.actionBtn);
        sort.setText(R.string.button_title_sort);
        sort.setVisibility(View.VISIBLE);
        sort.setOnClickListener(v -> {
            CategoryData reversed = new CategoryData();
            reversed.sortKey = category.sortKey;
            // A null reverse counts as false, so the first tap on a category with no reverse set
            // asks for true; later taps flip category.reverse as it is at tap time.
            reversed.reverse = !Boolean.TRUE.equals(category.reverse);
            new MultiActionRunnable(new CategoryLoadListener(this), reversed).run();
        });
        return view;
    }

    @Override
    public String collectionId() {
        // The base class's id wins; the menu lookup only runs when it is null.
        if (super.collectionId() != null) {
            return super.collectionId();
        }
        String menuId = getArguments() != null ? getArguments().getString("menuId") : null;
        if (menuId != null) {
            // A Realm query over MenuItem resolves menuId; if it yields no item the fragment lists
            // all products, as with no id at all.
            MenuItem item = new RealmQuery<>(n0_2.b0(), MenuItem.class).b("id", menuId).d();
            return item != null ? item.collectionId : null;
        }
        return null;
    }

    @Override
    public ArrayList<FilterValue> filterValues() {
        return filterParams;
    }

    @Override
    public void loadInitial() {
        page = 1;
        loadProducts(filterParams, true);
    }

    @Override
    public void loadItems(boolean refresh) {
        // Increments before loading, so the first call after loadInitial moves page from 1 to 2.
        page++;
        loadProducts(filterParams, refresh);
    }

    /** Loads a page of the collection's products; refresh starts from the first page. */
    public void loadProducts(ArrayList<FilterValue> filterParams, boolean refresh) {
        // Stored first, so both the search path and later page loads see these values.
        this.filterParams = filterParams;
        if (refresh) {
            // Clearing the cursor makes the shop helpers start from the first page; without it a
            // refresh would continue after the last page loaded.
            nextCursor = null;
        }
        if (!filterParams.isEmpty() && FeatureFlags.isSearchSpringEnabled()) {
            // Calls the base class's loadItems, not this class's override, so page is not advanced
            // again and nothing loops back into loadProducts. The progress view and callback below
            // are not used on this path.
            super.loadItems(refresh);
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // Runs when the shop answers. Items are cleared only here, so the old list stays on screen
        // until the new page arrives.
        ListResultCallback shown = (products, cursor, count, hasNext) -> {
            progressView.setVisibility(View.GONE);
            if (refresh) {
                adapter.items.clear();
            }
            if (products != null) {
                adapter.items.addAll(products);
            }
            // Only a TRUE hasNext keeps the cursor; null or false leaves nextCursor null.
            nextCursor = Boolean.TRUE.equals(hasNext) ? cursor : null;
            adapter.notifyDataSetChanged();
            refreshState();
        };
        // With no collection id the whole shop's products are paged, otherwise the collection's;
        // both calls share the same cursor and callback.
        if (collectionId() == null) {
            ProductHelper.loadMoreProducts(getActivity(), nextCursor, category, shown, new io.realm.x0_2());
        } else {
            ProductHelper.loadMoreCollectionProducts(getActivity(), nextCursor, collectionId(), shown, category, new io.realm.x0_2());
        }
    }
}
