/*
 * Shows CommonFiltersActivity.filterItems as rows. A tap on a row of type "range" opens
 * FilterRangeTypeFragment with that filter's lowest and highest value; a tap on any other row
 * opens FilterHierarchyTypeFragment. loadFilters shows the progress bar, hides the error view and
 * asks the activity to load, passing a LoadCallback. That callback posts the outcome to the main
 * thread through DispatchRunnable. refreshFilters empties the activity's selectedValues before
 * reloading, so the load sees no selection. The activity owns the state shared with the sibling
 * fragments: filterItems and selectedValues.
 */
package com.matkit.base.fragment.filters;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.R;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.view.MatkitButton;

import app.callback.ClickHandler;
import app.filter.FilterItem;
import app.task.DispatchRunnable;
import app.ui.BooleanCallback;

/** The filters of CommonFiltersActivity with the count of selected values; clear starts over. */
public class FilterCategoriesFragment extends BaseFragment {
    /**
     * The views are kept as fields because loadFilters and the handling of the load's outcome
     * change them after onCreateView.
     */
    public View progressBar;
    public TextView itemCountText;
    public RecyclerView recyclerView;
    public View errorView;

    /** Hands the load's outcome to the UI thread (DispatchRunnable kind 8). */
    public static final class LoadCallback implements BooleanCallback {
        public final FilterCategoriesFragment this$0;

        public LoadCallback(FilterCategoriesFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onResult2(boolean success) {
            // The load may finish on any thread, so the outcome is posted to the main looper and
            // the view changes happen on the UI thread.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, success));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        progressBar = view.findViewById(R.id.progressBar);
        itemCountText = view.findViewById(R.id.titleTv);
        // The info view serves as the error view; its text is set once here, and loadFilters hides
        // it at the start of every load.
        errorView = view.findViewById(R.id.infoTv);
        ((TextView) errorView).setText(R.string.ann_error_has_occured);
        view.findViewById(R.id.backIv).setVisibility(View.GONE);
        MatkitButton clear = view.findViewById(R.id.actionBtn);
        clear.setText(R.string.button_title_clear);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(new ClickHandler(this));
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new BaseListAdapter(activity, activity.filterItems) {
            @Override
            protected void bind(RowHolder holder, Object item) {
                FilterItem filter = (FilterItem) item;
                holder.titleText.setText(filter.title);
                // The type test is case-sensitive. For a range filter, its id is passed as the
                // field name, together with the lowest and highest value.
                holder.itemView.setOnClickListener(v -> activity.showFragment("range".equals(filter.type)
                        ? FilterRangeTypeFragment.of(filter.id, bound(filter, true), bound(filter, false)) : FilterHierarchyTypeFragment.of(filter)));
            }
        });
        loadFilters();
        return view;
    }

    /** The lowest or highest number among a range filter's values. */
    public static int bound(FilterItem filter, boolean lowest) {
        // Each value string is parsed as a double and truncated toward zero. For "10.5", "3" and
        // "42.9" the ints are 10, 3 and 42, so the lowest is 3 and the highest is 42. A filter
        // with no values returns 0. Text that is not a number throws NumberFormatException.
        int bound = 0;
        for (int i = 0; i < filter.values.size(); i++) {
            int value = (int) Double.parseDouble(filter.values.get(i).value);
            // The first value seeds the bound, so the starting 0 never wins. Without the seed,
            // all-positive values would give a lowest of 0.
            bound = i == 0 ? value : lowest ? Math.min(bound, value) : Math.max(bound, value);
        }
        return bound;
    }

    /** Clears the selection and loads the filters again. */
    public void refreshFilters() {
        ((CommonFiltersActivity) getActivity()).selectedValues.clear();
        // The selection is cleared before the load starts, so the request carries an empty
        // selection.
        loadFilters();
    }

    /** Loads the filters for the current selection. */
    public void loadFilters() {
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        // The progress bar is shown before the request is made, so it is already visible when the
        // callback arrives.
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        activity.loadFilters(new LoadCallback(this));
    }
}
