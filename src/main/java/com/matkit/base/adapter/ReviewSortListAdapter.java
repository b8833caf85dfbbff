/*
 * Lists sort keys as rows titled with each key's string form and check-marks the selected one. A
 * tap stores the item, redraws every row so the old mark clears, and then calls the listener,
 * which reads the choice from the public selected field.
 */
package com.matkit.base.adapter;

import android.content.Context;

import java.util.List;

/** The review sort orders; tapping one selects it and tells onSelected. */
public class ReviewSortListAdapter extends BaseListAdapter<Object> {
    /** A screen that takes the chosen sort order. */
    public interface OnSortSelectedListener {
        void onSortSelected();
    }

    public final OnSortSelectedListener onSelected;
    public Object selected;

    public ReviewSortListAdapter(Context context, List sortKeys, OnSortSelectedListener onSelected) {
        super(context, sortKeys);
        this.onSelected = onSelected;
    }

    @Override
    protected void bind(RowHolder holder, Object item) {
        holder.titleText.setText(String.valueOf(item));
        // Selection is compared by reference, so a key that is equal but not identical to selected
        // shows no check. Before the first tap selected is null and no row is marked.
        holder.subtitleText.setText(item == selected ? "\u2713" : "");
        holder.itemView.setOnClickListener(v -> {
            selected = item;
            notifyDataSetChanged();
            onSelected.onSortSelected();
        });
    }
}
