/*
 * Builds a list screen and requests page one from SearchRequests, using the category argument,
 * filterValues() and the category settings. Each answer reaches ItemsCallback, which moves to the
 * UI thread and hands the result, the progress view and the refresh flag to ListResultTask.
 * Scrolling to the bottom loads the next page only while no request is showing progress and a
 * cursor is known. Subclasses change the query by overriding filterValues or collectionId.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.view.MatkitTextView;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

import app.api.ResultCallback;
import app.api.SearchRequests;
import app.callback2.ListResultTask;
import app.filter.FilterValue;
import app.model.CategoryData;

/**
 * A paged list of a category (argument "categoryId") from the search integration; each answer
 * is parsed into the list (ListResultTask) and its next-page cursor kept.
 */
public class BaseListFragment extends BaseFragment {
    public JSONObject responseJson;
    public BaseListAdapter adapter;
    public RecyclerView recyclerView;
    public View progressView;
    public MatkitTextView titleText;
    public String paginationKey = "pagination";
    /**
     * The next page number, kept as a string. Null means no further page is known: that stops
     * scroll loading and makes loadItems ask for page 1.
     */
    public String nextCursor;
    public CategoryData category = new CategoryData();

    /** Takes one page of list items (JSON) onto the UI thread. */
    public static final class ItemsCallback implements ResultCallback {
        public final BaseListFragment fragment;
        public final boolean refresh;

        public ItemsCallback(BaseListFragment fragment, boolean refresh) {
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... results) {
            // A fragment that no longer has an activity drops the result without running
            // ListResultTask.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ListResultTask(this, fragment.progressView, success, results, refresh));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        view.findViewById(R.id.backIv).setVisibility(View.GONE);
        titleText = view.findViewById(R.id.titleTv);
        progressView = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Theme5ItemListAdapter(getActivity(), new ArrayList(), getClass().getSimpleName());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // The progress view doubles as the in-flight flag. loadItems shows it first, so a
                // second bottom scroll during a request does not start a duplicate one.
                if (!list.canScrollVertically(1) && progressView.getVisibility() != View.VISIBLE && nextCursor != null) {
                    loadItems(false);
                }
            }
        });
        // Reset before the first load, because buildFilterUrl reads the category object.
        category.reverse = false;
        loadInitial();
        return view;
    }

    public String collectionId() {
        return getArguments() != null ? getArguments().getString("categoryId") : null;
    }

    public boolean hasLoadedItems() {
        return adapter != null && !adapter.items.isEmpty();
    }

    public void loadInitial() {
        nextCursor = null;
        loadItems(true);
    }

    /** Shows how many items are listed. */
    public void refreshState() {
        // Counts adapter.items, so the result is only right after the adapter's items have been
        // replaced.
        titleText.setText(String.valueOf(adapter.items.size()));
    }

    public void loadItems(boolean refresh) {
        progressView.setVisibility(View.VISIBLE);
        // A refresh or a missing cursor asks for page 1; otherwise the cursor is parsed, so "3"
        // gives page 3. A cursor that is not a number throws NumberFormatException.
        int page = refresh || nextCursor == null ? 1 : Integer.parseInt(nextCursor);
        SearchRequests.sendRequest(SearchRequests.buildFilterUrl(collectionId(), filterValues(), page, category), new ItemsCallback(this, refresh));
    }

    /** The filter values the list is narrowed by (none here). */
    public ArrayList<FilterValue> filterValues() {
        return null;
    }
}
