package com.matkit.base.adapter;

import android.webkit.WebView;

import com.matkit.base.util.AppUtils;

import java.util.List;

import app.model.CollectionItem;

/** The pickup locations of the checkout; tapping one selects it. */
public class LocalPickUpAdapter extends BaseListAdapter<CollectionItem> {
    public final WebView checkoutWebView;

    public LocalPickUpAdapter(android.content.Context context, List<CollectionItem> items, WebView checkoutWebView) {
        super(context, items);
        this.checkoutWebView = checkoutWebView;
    }

    @Override
    protected void bind(RowHolder holder, CollectionItem location) {
        holder.titleText.setText(location.name + "\n" + location.address1 + ", " + location.city);
        holder.subtitleText.setText(location.id.equals(AppUtils.selectedAddressId()) ? "\u2713" : "");
        holder.itemView.setOnClickListener(v -> {
            AppUtils.setSelectedAddress(location);
            notifyDataSetChanged();
        });
    }
}
