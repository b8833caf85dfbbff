package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.api.SearchRequests;
import app.callback2.CallbackDispatcher;
import app.callback2.IntegrationSearchFilterClickListener;
import app.filter.FilterValue;
import app.model.CategoryData;

/** Search through the shop's search integration (SearchSpring or Boost), with filter, sort and scan. */
public class IntegrationSearchFilterActivity extends MatkitBaseActivity {
    public static final int INIT_MARKER = 0;
    public FilterValue selectedFilter;
    public FilterValue selectedFilterValue;
    public CategoryData selectedSort;
    public TextView filterTitleText;
    public TextView filterValueText;
    public TextView sortText;
    public SearchView searchView;
    public View searchInput;
    public JSONObject searchResponse;
    public BaseListAdapter resultAdapter;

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
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.clearBtn).setOnClickListener(new IntegrationSearchFilterClickListener(this, 0));
        findViewById(R.id.scanIv).setOnClickListener(new IntegrationSearchFilterClickListener(this, 1));
        resultAdapter = new BaseListAdapter(this, new ArrayList());
        RecyclerView results = findViewById(R.id.recyclerView);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(resultAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                runSearch();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        runOnUiThread(new TaskRunnable(this));
    }

    /** Sends the query with the chosen filter and sort; the answer's product titles are listed. */
    public void runSearch() {
        ArrayList<FilterValue> tags = new ArrayList<>();
        if (selectedFilterValue != null) {
            tags.add(selectedFilterValue);
        }
        String url = SearchRequests.buildSearchUrl(String.valueOf(searchView.getQuery()), null, tags, 1, selectedSort);
        SearchRequests.sendRequest(url, new CallbackDispatcher(this, (products, cursor, count, found) -> showResults()));
    }

    public void showResults() {
        resultAdapter.items.clear();
        JSONObject answer = searchResponse != null ? searchResponse : new JSONObject();
        JSONArray list = answer.has("results") ? answer.optJSONArray("results") : answer.optJSONArray("products");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject product = list.optJSONObject(i);
            resultAdapter.items.add(product.has("name") ? product.optString("name") : product.optString("title"));
        }
        resultAdapter.notifyDataSetChanged();
    }
}
