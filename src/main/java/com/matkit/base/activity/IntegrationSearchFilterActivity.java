/*
 * Search screen driven by the shop's search integration. Typing calls suggest, which asks for
 * suggestions once at least two characters are typed. Submitting, choosing a sort, returning from
 * the filters or scanning calls runSearch, which builds a request from the query, filterParams and
 * selectedSort. Its answer goes to showResults, which turns the ids in searchResponse into product
 * gids, has CheckoutApi fetch them and lists those found locally. The searches counter and the
 * shownIds reference let only the newest search and the newest product batch reach the screen.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.api.CheckoutApi;
import app.api.SearchRequests;
import app.callback2.CallbackDispatcher;
import app.callback2.IntegrationSearchFilterClickListener;
import app.filter.FilterValue;
import app.model.CategoryData;
import app.model.FeatureFlags;
import app.model.Page;
import app.scan.ScanIntentBuilder;
import app.ui.FilterUtils;
import io.realm.n0_2;

/**
 * Search through the shop's search integration (SearchSpring or Boost; extra "query"), with
 * suggestions while typing, the filter screens, sort, clear and scan. The products found are
 * loaded from the shop by their ids and listed.
 */
public class IntegrationSearchFilterActivity extends MatkitBaseActivity {
    /**
     * Request code for CommonFiltersActivity, matched in onActivityResult.
     */
    public static final int FILTER_REQUEST = 1;
    /**
     * Built from the filter screen's result, for display: it holds the key of the first chosen
     * value and the screen's "title" as its value.
     */
    public FilterValue selectedFilter;
    /**
     * The first value chosen in the filter screens. While it is null, runSearch empties
     * filterParams, so no filter is sent.
     */
    public FilterValue selectedFilterValue;
    /** Every value chosen in the filter screens; they apply while a filter is selected. */
    public final ArrayList<FilterValue> filterParams = new ArrayList<>();
    /**
     * Null until a sort is chosen in chooseSort; from then on it is sent with every search.
     */
    public CategoryData selectedSort;
    public TextView filterTitleText;
    public TextView filterValueText;
    public TextView sortText;
    public SearchView searchView;
    public View searchInput;
    /**
     * Read by showResults. runSearch sets it to null when an answer is not a success, so
     * showResults then lists nothing.
     */
    public JSONObject searchResponse;
    public Theme5ItemListAdapter resultAdapter;
    public BaseListAdapter<String> suggestionAdapter;
    /**
     * The id list of the latest showResults call. It is compared by reference, so a late product
     * batch from an earlier call is dropped.
     */
    private List<String> shownIds;
    /**
     * Counts runSearch calls, and each call keeps its own number. For example, with searches 1 and
     * 2 both sent, the reply to 1 arrives while the counter is 2 and is ignored.
     */
    private int searches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        filterTitleText = findViewById(R.id.filterTitleTv);
        filterValueText = findViewById(R.id.filterValueTv);
        sortText = findViewById(R.id.sortTv);
        searchView = findViewById(R.id.searchView);
        searchInput = searchView;
        filterTitleText.setText(R.string.search_filter_text_filter);
        filterTitleText.setOnClickListener(v -> startActivityForResult(new Intent(this, CommonFiltersActivity.class), FILTER_REQUEST));
        sortText.setHint(R.string.button_title_sort);
        sortText.setOnClickListener(v -> chooseSort());
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.clearBtn).setOnClickListener(new IntegrationSearchFilterClickListener(this, 0));
        findViewById(R.id.scanIv).setOnClickListener(new IntegrationSearchFilterClickListener(this, 1));
        resultAdapter = new Theme5ItemListAdapter(this, new ArrayList(), "search");
        RecyclerView results = findViewById(R.id.recyclerView);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(resultAdapter);
        suggestionAdapter = new BaseListAdapter<String>(this, new ArrayList<>()) {
            @Override
            protected void bind(RowHolder holder, String word) {
                holder.titleText.setText(word);
                // Tapping a suggestion puts it in the field and submits it, which runs runSearch.
                holder.itemView.setOnClickListener(v -> searchView.setQuery(word, true));
            }
        };
        RecyclerView suggestions = findViewById(R.id.filterRv);
        suggestions.setLayoutManager(new LinearLayoutManager(this));
        suggestions.setAdapter(suggestionAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                runSearch();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                suggest(text);
                return false;
            }
        });
        runOnUiThread(new TaskRunnable(this));
        String query = getIntent().getStringExtra("query");
        // Setting the starting query with submit true runs the first search at once. A missing or
        // empty "query" only leaves the field empty, since SearchView does not submit empty text.
        searchView.setQuery(query == null ? "" : query, true);
    }

    /** The words the integration suggests for what is typed so far. */
    public void suggest(String text) {
        // Old suggestions are removed first, so a short, failed or dropped request leaves the list
        // empty.
        suggestionAdapter.items.clear();
        suggestionAdapter.notifyDataSetChanged();
        // Nothing is requested under two characters after trimming; " a " trims to one character.
        if (text.trim().length() < 2) {
            return;
        }
        SearchRequests.sendRequest(SearchRequests.buildSuggestUrl(text, null), (success, results) -> {
            // A reply is dropped when the request failed or when the field no longer holds the
            // text it was made for. This keeps a slow reply from showing suggestions for older
            // text.
            if (!success || !text.equals(String.valueOf(searchView.getQuery()))) {
                return;
            }
            JSONObject answer = (JSONObject) results[0];
            // Two answer shapes are read: the "alternatives" array when it is present, otherwise
            // "suggestions". If neither is present, nothing is added.
            JSONArray words = answer.has("alternatives") ? answer.optJSONArray("alternatives") : answer.optJSONArray("suggestions");
            for (int i = 0; words != null && i < words.length(); i++) {
                JSONObject word = words.optJSONObject(i);
                // An entry is either an object, whose "text" is used, or a plain string.
                suggestionAdapter.items.add(word != null ? word.optString("text") : words.optString(i));
            }
            suggestionAdapter.notifyDataSetChanged();
        });
    }

    /** Sends the query with the chosen filter and sort; a failed search shows no products, an earlier one's late answer nothing. */
    public void runSearch() {
        suggestionAdapter.items.clear();
        suggestionAdapter.notifyDataSetChanged();
        if (selectedFilterValue == null) {
            filterParams.clear();
        }
        // The filters are passed as a new list, so later changes to filterParams do not affect
        // this request. Page 1 is always requested, and selectedSort may still be null.
        String url = SearchRequests.buildSearchUrl(String.valueOf(searchView.getQuery()), null, new ArrayList<>(filterParams), 1, selectedSort);
        int search = ++searches;
        SearchRequests.sendRequest(url, new CallbackDispatcher(this, (products, cursor, count, found) -> {
            if (search != searches) {
                return;
            }
            // Only an explicit TRUE keeps searchResponse; false or null clears it. showResults
            // runs either way, so a failed search empties the list.
            if (!Boolean.TRUE.equals(found)) {
                searchResponse = null;
            }
            showResults();
        }));
    }

    /** Loads the products of the answer from the shop by their ids and lists them in its order. */
    public void showResults() {
        JSONObject answer = searchResponse != null ? searchResponse : new JSONObject();
        // Ids come from "results" when present, otherwise from "products".
        JSONArray list = answer.has("results") ? answer.optJSONArray("results") : answer.optJSONArray("products");
        List<String> ids = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            String id = list.optJSONObject(i).optString("id");
            ids.add(id.startsWith("gid://") ? id : "gid://shopify/Product/" + id);
        }
        shownIds = ids;
        CheckoutApi.fetchProductsInBatches(new ArrayList<>(ids), loaded -> runOnUiThread(() -> {
            // A newer showResults call has replaced shownIds, so this batch belongs to an older
            // search and is dropped.
            if (shownIds != ids) {
                return;
            }
            resultAdapter.items.clear();
            // The loop walks the ids rather than the loaded batch, so the list keeps the search's
            // order. Ids with no stored product are skipped.
            for (String id : ids) {
                Page product = FilterUtils.findProductById(n0_2.b0(), id);
                if (product != null) {
                    resultAdapter.items.add(product);
                }
            }
            resultAdapter.notifyDataSetChanged();
        }));
    }

    /** Offers the sort orders; the chosen one is shown and the search runs again. */
    public void chooseSort() {
        String[] labels = {getString(R.string.search_sort_price_ascending), getString(R.string.search_sort_price_descending),
                getString(R.string.search_sort_title)};
        new AlertDialog.Builder(this).setItems(labels, (dialog, which) -> {
            // Any setting other than SearchSpring enabled takes the other key format.
            boolean boost = !FeatureFlags.isSearchSpringEnabled();
            selectedSort = new CategoryData();
            selectedSort.reverse = which == 1;
            String field = which == 2 ? (boost ? "title" : "name") : "price";
            // With SearchSpring off, choice 0 gives "price-ascending", 1 gives "price-descending"
            // and 2 gives "title-ascending". With SearchSpring on, the key is "price" or "name",
            // and the direction is carried by reverse, which is true only for choice 1.
            selectedSort.sortKey = boost ? field + (which == 1 ? "-descending" : "-ascending") : field;
            sortText.setText(labels[which]);
            runSearch();
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing and starts no search.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ScanIntentBuilder.REQUEST_CODE) {
            // The scanned text is submitted as the query, which runs runSearch.
            searchView.setQuery(data.getStringExtra("SCAN_RESULT"), true);
        } else if (requestCode == FILTER_REQUEST) {
            HashMap<String, ArrayList<FilterValue>> chosen = (HashMap<String, ArrayList<FilterValue>>) data.getSerializableExtra("selectedValues");
            // The new choice replaces the previous filters completely; nothing is carried over.
            filterParams.clear();
            selectedFilter = null;
            selectedFilterValue = null;
            for (ArrayList<FilterValue> values : chosen.values()) {
                filterParams.addAll(values);
            }
            // With no values chosen, both stay null, so runSearch clears filterParams and searches
            // without a filter.
            if (!filterParams.isEmpty()) {
                selectedFilterValue = filterParams.get(0);
                selectedFilter = new FilterValue();
                selectedFilter.key = selectedFilterValue.key;
                selectedFilter.value = data.getStringExtra("title");
                filterTitleText.setText(selectedFilter.value);
                filterValueText.setText(selectedFilterValue.value);
            }
            runSearch();
        }
    }
}
