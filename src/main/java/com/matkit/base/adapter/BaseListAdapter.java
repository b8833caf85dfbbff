/*
 * A generic RecyclerView adapter over a list. onCreateViewHolder inflates rowLayout and hands the
 * row to createHolder, and onBindViewHolder passes each item to bind. Subclasses pick their layout
 * by setting rowLayout before rows are made, supply their own holder through createHolder, and
 * override bind. The default bind shows String.valueOf(item) as the title.
 */
package com.matkit.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.R;
import com.matkit.base.view.MatkitTextView;

import java.util.ArrayList;
import java.util.List;

/** A list of rows with a title, a subtitle and an action icon; subclasses bind their items. */
public class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.RowHolder> {
    public final Context context;
    public List<T> items;
    /**
     * Read each time a row is inflated, so subclasses set it in their constructor; if a layout
     * lacks an id that RowHolder looks up, that field is null.
     */
    public int rowLayout = R.layout.item_text_row;

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final MatkitTextView titleText;
        public final MatkitTextView subtitleText;
        public final ImageView actionIcon;

        public RowHolder(View row) {
            super(row);
            titleText = row.findViewById(R.id.titleTv);
            subtitleText = row.findViewById(R.id.subtitleTv);
            actionIcon = row.findViewById(R.id.actionIv);
        }
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty one, so binding and counting never meet null unless items
        // is reassigned later.
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return createHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    protected RowHolder createHolder(View row) {
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Subclass overrides of bind decide how each item shows and what taps on the row do.
        bind(holder, items.get(position));
    }

    protected void bind(RowHolder holder, T item) {
        holder.titleText.setText(String.valueOf(item));
    }

    @Override
    public int getItemCount() {
        // items is public and can be set to null after construction, so the count treats that as
        // zero.
        return items == null ? 0 : items.size();
    }
}
