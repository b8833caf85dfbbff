/*
 * Lists the values of one FilterItem, computed when the view is created by
 * FilterHelper.getFilterValues. That call uses the item, the activity's appliedFilters and a count
 * taken from the activity's selectedValues. A row shows its value text, plus a check mark when the
 * activity's selected list for this filter's id contains that value. A tap toggles the value in
 * that list, creating the list on first use, then shows the progress bar and asks the activity to
 * load the filters again. LoadCallback posts the outcome to the main thread. filterItem is set
 * only by of() and is not kept in the arguments, so the fragment must be created through of().
 */
package com.matkit.base.fragment.filters;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.R;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.view.MatkitTextView;

import java.util.ArrayList;

import app.filter.FilterHelper;
import app.filter.FilterItem;
import app.filter.FilterValue;
import app.task.DispatchRunnable;
import app.ui.BooleanCallback;

/** The values of one filter; a tap selects or unselects a value and the filters load again. */
public class FilterHierarchyTypeFragment extends BaseFragment {
    public View progressBar;
    public FilterItem filterItem;
    /**
     * Starts empty and is replaced in onCreateView; the adapter reads this field on every call, so
     * the rows follow whatever list it currently holds.
     */
    public ArrayList<FilterValue> filterValues = new ArrayList<>();
    public RecyclerView recyclerView;

    /** Hands the reload's outcome to the UI thread (DispatchRunnable kind 9). */
    public static final class LoadCallback implements BooleanCallback {
        public final FilterHierarchyTypeFragment this$0;

        public LoadCallback(FilterHierarchyTypeFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onResult2(boolean success) {
            // The outcome can arrive on any thread; posting to the main looper keeps the view work
            // on the UI thread.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, success));
        }
    }

    public static FilterHierarchyTypeFragment of(FilterItem filterItem) {
        FilterHierarchyTypeFragment fragment = new FilterHierarchyTypeFragment();
        fragment.filterItem = filterItem;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        progressBar = view.findViewById(R.id.progressBar);
        ((MatkitTextView) view.findViewById(R.id.titleTv)).setText(filterItem.title);
        view.findViewById(R.id.backIv).setOnClickListener(v -> activity.onBackPressed());
        // Computed once, when the view is created, from the selection at that moment.
        filterValues = FilterHelper.getFilterValues(filterItem, activity.appliedFilters, FilterHelper.countItems(activity.selectedValues));
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // No list is handed to the base adapter, because the item count and the binding below both
        // read filterValues directly.
        recyclerView.setAdapter(new BaseListAdapter(activity, null) {
            @Override
            public int getItemCount() {
                return filterValues.size();
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                FilterValue value = filterValues.get(position);
                ArrayList<FilterValue> chosen = activity.selectedValues.get(filterItem.id);
                holder.titleText.setText(value.value);
                // The check mark shows only when this filter has a selected list and that list
                // contains the value; both this test and the toggle rely on FilterValue's equals.
                holder.subtitleText.setText(chosen != null && chosen.contains(value) ? "\u2713" : "");
                holder.itemView.setOnClickListener(v -> toggle(value));
            }
        });
        return view;
    }

    public void toggle(FilterValue value) {
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        ArrayList<FilterValue> chosen = activity.selectedValues.get(filterItem.id);
        // The first tap on any value of this filter creates its list and stores it in the
        // activity's map under the filter id.
        if (chosen == null) {
            chosen = new ArrayList<>();
            activity.selectedValues.put(filterItem.id, chosen);
        }
        // remove returns false when the value is absent, so one call both unselects a present
        // value and signals that a missing one should be added. The first tap adds the value and
        // the second removes it. A list emptied this way stays in the map.
        if (!chosen.remove(value)) {
            chosen.add(value);
        }
        // The progress bar is shown before the reload request is made.
        progressBar.setVisibility(View.VISIBLE);
        activity.loadFilters(new LoadCallback(this));
    }
}
