/*
 * Lists pickup locations as name, address and city. The location whose id equals
 * AppUtils.selectedAddressId() gets a check mark. Tapping a row stores that location as the
 * selected address and redraws every row.
 */
package com.matkit.base.adapter;

import android.webkit.WebView;

import com.matkit.base.util.AppUtils;

import java.util.List;

import app.model.DeliveryOption;

/** The pickup locations of the checkout; tapping one selects it. */
public class LocalPickUpAdapter extends BaseListAdapter<DeliveryOption> {
    public final WebView checkoutWebView;

    public LocalPickUpAdapter(android.content.Context context, List<DeliveryOption> items, WebView checkoutWebView) {
        super(context, items);
        this.checkoutWebView = checkoutWebView;
    }

    @Override
    protected void bind(RowHolder holder, DeliveryOption location) {
        holder.titleText.setText(location.name + "\n" + location.address1 + ", " + location.city);
        // location.id is dereferenced here, so it has to be non-null; a null selected id simply
        // shows no mark.
        holder.subtitleText.setText(location.id.equals(AppUtils.selectedAddressId()) ? "\u2713" : "");
        holder.itemView.setOnClickListener(v -> {
            AppUtils.setSelectedAddress(location);
            // Every row is redrawn, so the old mark disappears and the new one appears.
            notifyDataSetChanged();
        });
    }
}
