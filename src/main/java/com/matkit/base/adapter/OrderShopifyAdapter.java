/*
 * Lists orders by name and processing time. Tapping an order replaces the parent RecyclerView's
 * adapter with an OrderDetailShopifyAdapter over that order's lines. The icon calls reorder, which
 * shows loadingView and writes each line's variant and quantity into the app cart. reorder then
 * asks the graph client for those lines' products, passing the reply through MainThreadDispatcher
 * to a TaggedCallback.
 */
package com.matkit.base.adapter;

import android.content.Context;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2;

import java.util.ArrayList;

import app.api.ItemListQuery;
import app.api.MainThreadDispatcher;
import app.core.TaggedCallback;

/** The customer's orders: a tap shows its lines, the icon orders the same lines again. */
public class OrderShopifyAdapter extends BaseListAdapter<b_2.y6_2> {
    public final View loadingView;

    public OrderShopifyAdapter(Context context, View loadingView) {
        super(context, null);
        this.loadingView = loadingView;
    }

    @Override
    protected void bind(RowHolder holder, b_2.y6_2 edge) {
        b_2.Order order = edge.n();
        holder.titleText.setText(String.valueOf(order.e("name")));
        holder.subtitleText.setText(String.valueOf(order.e("processedAt")));
        holder.itemView.setOnClickListener(v -> {
            // The order lines replace this adapter in the same RecyclerView, so the order list
            // leaves view until an adapter is set again.
            OrderDetailShopifyAdapter lines = new OrderDetailShopifyAdapter(context, order.p().n());
            ((androidx.recyclerview.widget.RecyclerView) holder.itemView.getParent()).setAdapter(lines);
        });
        holder.actionIcon.setVisibility(View.VISIBLE);
        holder.actionIcon.setOnClickListener(v -> reorder(order));
    }

    /**
     * Puts the order's lines in the basket again and loads their products by id (so the basket can
     * name them); TaggedCallback kind 13 then opens the basket.
     */
    public void reorder(b_2.Order order) {
        loadingView.setVisibility(View.VISIBLE);
        // Product ids are collected only for lines that have a variant, one entry per line, so
        // duplicates are kept.
        ArrayList<w8.e_2> productIds = new ArrayList<>();
        for (b_2.d7_2 line : order.p().n()) {
            w8.a_2 variant = line.n().q();
            if (variant != null) {
                Object quantity = line.n().e("quantity");
                // The cart is keyed by the variant id as a string. A missing quantity counts as 1;
                // otherwise the number is cut to an int.
                MatkitApplication.instance.getCart().put(String.valueOf(variant.e("id")), quantity == null ? 1 : ((Number) quantity).intValue());
                // Reads the product from the variant without a null check, so it expects every
                // variant here to carry a product.
                productIds.add(new w8.e_2(String.valueOf(((w8.a_2) variant.e("product")).e("id"))));
            }
        }
        // The query is built from the collected ids and 0, and its result goes to
        // MainThreadDispatcher with the query, the TaggedCallback for this adapter, and 2.
        b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new ItemListQuery(productIds, 0));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new MainThreadDispatcher(query, new TaggedCallback(this), 2));
    }
}
