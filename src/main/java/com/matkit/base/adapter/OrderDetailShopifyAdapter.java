/*
 * Lists the lines of an order, with title and quantity read from each line. It uses
 * OrderDetailItemHolder rows that remember the line's product id. A tap on a row with a known
 * product id runs DispatchRunnable with that holder, a new dialog and true; a row without a
 * product id does nothing.
 */
package com.matkit.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.shopify.buy3.b_2;

import java.util.List;

import app.dispatch.DispatchRunnable;

/** The lines of an order; a tap opens the line's product (DispatchRunnable kind 11). */
public class OrderDetailShopifyAdapter extends BaseListAdapter<b_2.d7_2> {
    public static class OrderDetailItemHolder extends RowHolder {
        public final Context context;
        public String productId;

        public OrderDetailItemHolder(View row, Context context) {
            super(row);
            this.context = context;
        }
    }

    public OrderDetailShopifyAdapter(Context context, List<b_2.d7_2> lines) {
        super(context, lines);
    }

    @Override
    protected RowHolder createHolder(View row) {
        return new OrderDetailItemHolder(row, context);
    }

    @Override
    protected void bind(RowHolder row, b_2.d7_2 edge) {
        OrderDetailItemHolder holder = (OrderDetailItemHolder) row;
        b_2.OrderLineItem line = edge.n();
        w8.a_2 variant = line.q();
        // A line with no variant, or a variant with no product, leaves productId null, so the tap
        // check below skips that row.
        w8.a_2 product = variant == null ? null : (w8.a_2) variant.e("product");
        // Set on every bind, null included, because holders are reused across lines.
        holder.productId = product == null ? null : String.valueOf(product.e("id"));
        holder.titleText.setText(String.valueOf(line.e("title")));
        holder.subtitleText.setText(String.valueOf(line.e("quantity")));
        holder.itemView.setOnClickListener(v -> {
            if (holder.productId != null) {
                // The dialog is created but not shown here; DispatchRunnable receives it.
                new DispatchRunnable(holder, new AlertDialog.Builder(context).create(), true).run();
            }
        });
    }
}
