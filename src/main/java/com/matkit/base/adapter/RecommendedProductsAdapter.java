/*
 * Lists stored pages by title, with holders that keep a link back to this adapter. A tap shows a
 * progress dialog, then asks the graph client for that product by its page id. When the reply
 * arrives, DispatchRunnable runs with the holder, the dialog and the loaded result.
 */
package com.matkit.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.ShopneyProgressBar;
import com.shopify.buy3.b_2;

import java.util.ArrayList;

import app.api.MainThreadDispatcher;
import app.api.ProductNodeQuery;
import app.dispatch.DispatchRunnable;
import app.model.Page;

/** "You may also like": products that open on a tap (loaded first, DispatchRunnable kind 12). */
public class RecommendedProductsAdapter extends BaseListAdapter<Page> {
    /** Set when a shown product is no longer stored. */
    public boolean needsRefresh;

    public static class RecommendedProductHolder extends RowHolder {
        public final RecommendedProductsAdapter adapter;

        public RecommendedProductHolder(View row, RecommendedProductsAdapter adapter) {
            super(row);
            this.adapter = adapter;
        }
    }

    public RecommendedProductsAdapter(Context context) {
        // The adapter starts with its own empty list.
        super(context, new ArrayList<>());
    }

    @Override
    protected RowHolder createHolder(View row) {
        // The holder keeps this adapter, so the adapter can be reached from the holder alone.
        return new RecommendedProductHolder(row, this);
    }

    @Override
    protected void bind(RowHolder holder, Page page) {
        holder.titleText.setText(page.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The dialog is shown before the request goes out; closing it is left to
            // DispatchRunnable, which receives it.
            AlertDialog dialog = new AlertDialog.Builder(context).setView(new ShopneyProgressBar(context)).create();
            dialog.show();
            // ProductNodeQuery gets the page id wrapped for the query and 1, and the reply is
            // passed to MainThreadDispatcher with 1.
            b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new ProductNodeQuery(new w8.e_2(page.getId()), 1));
            ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new MainThreadDispatcher(query,
                    loaded -> new DispatchRunnable((RecommendedProductHolder) holder, dialog, loaded).run(), 1));
        });
    }
}
