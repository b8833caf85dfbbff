/*
 * Hosts the filter fragments in the message layout's content area and keeps the state they share:
 * the values picked per filter id, the filters parsed from the last search answer, and that raw
 * answer. loadFilters sends every picked value as a tag in a filter request; on success
 * readFilters parses filterResponse, which must already hold the answer, into filterItems before
 * the callback is told. showFragment puts each next fragment on the back stack, so back steps
 * through them. The apply button returns selectedValues and a title and closes.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.matkit.base.R;
import com.matkit.base.fragment.filters.FilterCategoriesFragment;
import com.matkit.base.view.MatkitButton;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.api.SearchRequests;
import app.callback2.CallbackDispatcher;
import app.filter.FilterItem;
import app.filter.FilterValue;
import app.ui.BooleanCallback;

/**
 * The search integration's filters for a collection (extra "collectionId"): the filters, their
 * values (a slider facet is a range of two), and the selection returned under "selectedValues"
 * with the title of its first filter under "title".
 */
public class CommonFiltersActivity extends MatkitBaseActivity {
    public final ArrayList<String> selectedCategories = new ArrayList<>();
    /**
     * A LinkedHashMap keeps filter ids in the order first picked; the whole map goes into the
     * result intent as a Serializable.
     */
    public final HashMap<String, ArrayList<FilterValue>> selectedValues = new LinkedHashMap<>();
    public HashMap<String, ArrayList<FilterValue>> appliedFilters = new HashMap<>();
    public final ArrayList<FilterItem> filterItems = new ArrayList<>();
    public JSONObject filterResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.closeIv).setOnClickListener(v -> onBackPressed());
        // The content view gets the container id so showFragment can place fragments into it; this
        // must happen before the first showFragment call below.
        findViewById(R.id.contentLy).setId(R.id.container);
        MatkitButton apply = findViewById(R.id.actionBtn);
        apply.setText(R.string.button_title_apply);
        apply.setVisibility(View.VISIBLE);
        apply.setOnClickListener(v -> {
            // The title is that of the first filter, in filterItems order, with a non-empty
            // selection; e.g. with filters Color and Size and only Size picked it is Size, and
            // with nothing picked it stays null.
            String title = null;
            for (FilterItem item : filterItems) {
                if (title == null && selectedValues.get(item.id) != null && !selectedValues.get(item.id).isEmpty()) {
                    title = item.title;
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("selectedValues", selectedValues).putExtra("title", title));
            finish();
        });
        showFragment(new FilterCategoriesFragment());
    }

    public void showFragment(Fragment fragment) {
        // The first fragment is not put on the back stack, so back from it closes the activity;
        // every later one is, so back returns to the fragment before it.
        boolean first = getSupportFragmentManager().findFragmentById(R.id.container) == null;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        (first ? transaction : transaction.addToBackStack(null)).commit();
    }

    /** Asks for the filters of the selection; they are read into filterItems before done is told. */
    public void loadFilters(BooleanCallback done) {
        // Values of every filter are flattened into one tag list; an empty selection sends no
        // tags.
        ArrayList<FilterValue> tags = new ArrayList<>();
        for (ArrayList<FilterValue> values : selectedValues.values()) {
            tags.addAll(values);
        }
        // The collection id is read from the launching intent on each load.
        String url = SearchRequests.buildFilterUrl(getIntent().getStringExtra("collectionId"), tags, 1, null);
        SearchRequests.sendRequest(url, new CallbackDispatcher(this, success -> {
            if (success) {
                // Parses only on success, so a failed request leaves filterItems as the previous
                // load left them.
                readFilters();
            }
            done.onResult2(success);
        }));
    }

    /** The facets of the answer (SearchSpring), or its filter options (Boost), each a filter with its values. */
    public void readFilters() {
        // Cleared first, so a new load replaces the filters rather than adding to them.
        filterItems.clear();
        // An answer with a "filter" object is read from its "options"; otherwise the top-level
        // "facets" array is used. With neither, the loop does not run and filterItems stays empty.
        JSONObject boost = filterResponse.optJSONObject("filter");
        JSONArray facets = boost != null ? boost.optJSONArray("options") : filterResponse.optJSONArray("facets");
        for (int i = 0; facets != null && i < facets.length(); i++) {
            JSONObject facet = facets.optJSONObject(i);
            FilterItem item = new FilterItem();
            // The id is "field", falling back to "filterOptionId".
            item.id = facet.optString("field", facet.optString("filterOptionId"));
            item.title = facet.optString("label");
            // A "slider" type becomes "range"; otherwise "type" is used, or "filterType" when
            // "type" is absent.
            item.type = "slider".equals(facet.optString("type")) ? "range" : facet.optString("type", facet.optString("filterType"));
            // A facet with a "range" array takes its values from it, each entry becoming one
            // value; otherwise "values" is used.
            JSONArray values = facet.has("range") ? facet.optJSONArray("range") : facet.optJSONArray("values");
            for (int j = 0; values != null && j < values.length(); j++) {
                FilterValue value = new FilterValue();
                // Each value carries its filter id and type, so it can be sent on its own as a tag
                // by loadFilters.
                value.key = item.id;
                JSONObject entry = values.optJSONObject(j);
                // Object entries are read as "value", then "key"; plain entries are read as
                // strings, e.g. a range [10, 50] gives the values "10" and "50".
                value.value = entry != null ? entry.optString("value", entry.optString("key")) : values.optString(j);
                value.type = item.type;
                item.values.add(value);
            }
            filterItems.add(item);
        }
    }
}
