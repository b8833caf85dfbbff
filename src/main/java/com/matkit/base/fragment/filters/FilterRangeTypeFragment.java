/*
 * Builds its layout in code: the minimum text, the minimum slider, the maximum text and the
 * maximum slider. Both sliders run from 0 to max − min, and each position is offset by filter.min.
 * Any movement of either slider takes the smaller position as low and the larger as high, shows
 * them through TaggedCallback.setRangeText, and stores them in the activity's selectedValues. They
 * go under fieldName as a two-item list with the keys fieldName.low and fieldName.high. Nothing is
 * stored until a slider moves.
 */
package com.matkit.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.view.MatkitTextView;

import java.util.ArrayList;

import app.core.TaggedCallback;
import app.filter.FilterValue;

/** A range filter (price and the like): two sliders and the chosen bounds as text; moving one chooses the range. */
public class FilterRangeTypeFragment extends BaseFragment {
    /** The filtered field and its bounds. */
    public static final class Filter {
        public String fieldName;
        public int min;
        public int max;
    }

    /**
     * Filled only by of(); the bounds are whole numbers.
     */
    public Filter filter = new Filter();
    public TextView minValueText;
    public TextView maxValueText;
    public SeekBar minBar;
    public SeekBar maxBar;

    public static FilterRangeTypeFragment of(String fieldName, int min, int max) {
        FilterRangeTypeFragment fragment = new FilterRangeTypeFragment();
        fragment.filter.fieldName = fieldName;
        fragment.filter.min = min;
        fragment.filter.max = max;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        minValueText = new MatkitTextView(getActivity());
        maxValueText = new MatkitTextView(getActivity());
        minBar = new SeekBar(getActivity());
        maxBar = new SeekBar(getActivity());
        // With min 20 and max 150, each slider spans 0 to 130, and a slider at position 30 stands
        // for 50. When max equals min, the sliders cannot move.
        minBar.setMax(filter.max - filter.min);
        maxBar.setMax(filter.max - filter.min);
        // The maximum slider starts at its right end and the minimum slider at 0, so the starting
        // positions cover the full range.
        maxBar.setProgress(filter.max - filter.min);
        TaggedCallback rangeListener = new TaggedCallback(this);
        SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Taking the min and max of the two positions lets the sliders cross. With min 20,
                // the minimum slider at 100 and the maximum slider at 40 give low 60 and high 120.
                int low = filter.min + Math.min(minBar.getProgress(), maxBar.getProgress());
                int high = filter.min + Math.max(minBar.getProgress(), maxBar.getProgress());
                rangeListener.setRangeText(low, high);
                ArrayList<FilterValue> range = new ArrayList<>();
                range.add(bound(".low", low));
                range.add(bound(".high", high));
                ((CommonFiltersActivity) getActivity()).selectedValues.put(filter.fieldName, range);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        // The listener is attached after the maximum slider's setProgress, so setting the starting
        // position stores nothing.
        minBar.setOnSeekBarChangeListener(change);
        maxBar.setOnSeekBarChangeListener(change);
        view.addView(minValueText);
        view.addView(minBar);
        view.addView(maxValueText);
        view.addView(maxBar);
        // The starting text shows the full bounds, matching the sliders' starting positions.
        rangeListener.setRangeText(filter.min, filter.max);
        return view;
    }

    /** A chosen bound, sent as the filter "field.low" or "field.high". */
    public FilterValue bound(String end, int value) {
        FilterValue bound = new FilterValue();
        // For field "price", end ".low" and value 50, the key is "price.low", the value is "50"
        // and the type is "range".
        bound.key = filter.fieldName + end;
        bound.value = String.valueOf(value);
        bound.type = "range";
        return bound;
    }
}
