/*
 * Binds rows of R.layout.item_product to a mixed list. Page items get their title, a favourite
 * heart, a tap that opens the product and a long press that shows the quick-add sheet. Any other
 * item shows as text and opens only if it is a ListItem. Holders are recycled, so every bind
 * resets each listener and visibility it touches. A heart tap asks through a dialog before
 * ProductDetailTabCallback acts, and updateFavoriteState redraws rows by product id.
 */
package com.matkit.theme5.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import androidx.fragment.app.FragmentActivity;

import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.ShopneyFavoriteView;
import com.matkit.base.view.ShopneyProgressBar;
import com.shopify.buy3.b_2;

import java.util.List;

import app.api.MainThreadDispatcher;
import app.api.ProductNodeQuery;
import app.converters.ProductDetailTabCallback;
import app.dispatch.DispatchRunnable;
import app.model.Page;
import app.ui.FilterUtils;
import io.realm.n0_2;
import models.ListItem;

/** A list of products (or of parsed list items) with a favourite heart on each product. */
public class Theme5ItemListAdapter extends BaseListAdapter<Object> {
    /** Where the list is shown, for the product-view analytics. */
    public final String analyticsSource;

    public static class ItemListHolder extends RowHolder {
        public final Theme5ItemListAdapter adapter;
        /**
         * The Page the row shows, or null for other items; openProduct replaces it with the stored
         * product after loading.
         */
        public Page product;

        public ItemListHolder(View row, Theme5ItemListAdapter adapter) {
            super(row);
            this.adapter = adapter;
        }
    }

    public Theme5ItemListAdapter(Context context, List items, String analyticsSource) {
        super(context, items);
        this.analyticsSource = analyticsSource;
        rowLayout = R.layout.item_product;
    }

    @Override
    protected RowHolder createHolder(View row) {
        return new ItemListHolder(row, this);
    }

    @Override
    protected void bind(RowHolder row, Object item) {
        // The cast holds because createHolder always makes an ItemListHolder.
        ItemListHolder holder = (ItemListHolder) row;
        // The row's action icon must be a ShopneyFavoriteView in the layout.
        ShopneyFavoriteView favoriteView = (ShopneyFavoriteView) holder.actionIcon;
        if (!(item instanceof Page)) {
            holder.product = null;
            holder.titleText.setText(String.valueOf(item));
            favoriteView.setVisibility(View.GONE);
            // Only ListItem rows get a tap; other items set it to null, so a recycled row loses
            // the tap it had as a product.
            holder.itemView.setOnClickListener(item instanceof ListItem ? v -> openProduct(holder, ((ListItem) item).id) : null);
            // Cleared for the same reason: a recycled product row would otherwise keep its
            // quick-add long press.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        Page page = (Page) item;
        holder.product = page;
        holder.titleText.setText(page.getTitle());
        favoriteView.setVisibility(View.VISIBLE);
        // The id is set before refresh because refresh reads it; the other order would show the
        // previous row's state.
        favoriteView.productId = page.getId();
        favoriteView.refresh();
        favoriteView.setOnClickListener(v -> confirmFavorite(page, favoriteView));
        holder.itemView.setOnClickListener(v -> openProduct(holder, page.getId()));
        // The context must be a FragmentActivity; the sheet is added over the content area without
        // a back-stack entry.
        holder.itemView.setOnLongClickListener(v -> {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, QuickAddToCartBottomSheetFragment.of(page.getId())).commit();
            return true;
        });
    }

    /** Asks before the heart flips; the answer goes through ProductDetailTabCallback kind 5 to TaskRunnable kind 5. */
    public void confirmFavorite(Page page, ShopneyFavoriteView favoriteView) {
        // A one-element array lets both button listeners reach the dialog built in the same
        // statement; it is filled before any button can be tapped.
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setMessage(page.getTitle())
                .setPositiveButton(R.string.button_title_yes, (d, w) -> new ProductDetailTabCallback(this, dialog[0], page, favoriteView).onFinish(true))
                .setNegativeButton(R.string.button_title_no, (d, w) -> new ProductDetailTabCallback(this, dialog[0], page, favoriteView).onFinish(false))
                .create();
        dialog[0].show();
    }

    /** Loads the product by id while a progress dialog shows, then opens the stored product (DispatchRunnable). */
    public void openProduct(ItemListHolder holder, String productId) {
        // The progress view sits in a plain AlertDialog that is shown before the query and later
        // handed to DispatchRunnable along with the result.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(new ShopneyProgressBar(context)).create();
        dialog.show();
        b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new ProductNodeQuery(new w8.e_2(productId), 1));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new MainThreadDispatcher(query, loaded -> {
            // Re-reads the product from the store after loading, so the holder gets the stored
            // copy even when the row showed a ListItem.
            holder.product = FilterUtils.findProductById(n0_2.b0(), productId);
            new DispatchRunnable(holder, dialog, loaded).run();
        }, 1));
    }

    /** Redraws the row of the product. */
    public void updateFavoriteState(String productId, boolean animate) {
        // Every row holding a Page with this id is redrawn, so duplicates all update and rows of
        // other items are skipped; productId must not be null.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Page && productId.equals(((Page) items.get(i)).getId())) {
                notifyItemChanged(i);
            }
        }
    }
}
