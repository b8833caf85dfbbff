/*
 * Shows basket lines, each given as a variant id and a quantity. Every row is a
 * CommonBasketActivity.Holder that records the id and count it shows. Minus, plus and remove all
 * call changeQuantity on the basket screen with the new count, where 0 is what remove sends. Row
 * titles come from title, which looks in stored cart items, then stored pages, then falls back to
 * the id.
 */
package com.matkit.base.adapter;

import android.view.View;

import com.matkit.base.R;
import com.matkit.base.activity.CommonBasketActivity;

import java.util.Map;

import app.model.Page;
import app.model.ProductVariant;
import io.realm.RealmQuery;
import io.realm.n0_2;
import models.CartItem;

/** The basket's lines: product, variant and quantity, with -/+ and a remove icon. */
public class CommonBasketAdapter extends BaseListAdapter<Map.Entry<String, Integer>> {
    public final CommonBasketActivity activity;

    public CommonBasketAdapter(CommonBasketActivity activity) {
        // Passing null gives an empty list, because the base constructor replaces null.
        super(activity, null);
        this.activity = activity;
        // Set before any row is inflated, so every row uses the basket layout.
        rowLayout = R.layout.item_basket_row;
    }

    @Override
    protected RowHolder createHolder(View row) {
        return new CommonBasketActivity.Holder(row, activity);
    }

    @Override
    protected void bind(RowHolder holder, Map.Entry<String, Integer> line) {
        CommonBasketActivity.Holder row = (CommonBasketActivity.Holder) holder;
        String variantId = line.getKey();
        row.variantId = variantId;
        // Rows are reused across lines, so the holder's id and count are rewritten on every bind.
        row.quantity = line.getValue();
        holder.titleText.setText(title(variantId));
        holder.subtitleText.setText(String.valueOf(line.getValue()));
        // The new count comes from the entry bound here: a line with 3 sends 2 on minus and 4 on
        // plus, and minus on a line with 1 sends 0, the same value as the remove icon.
        holder.itemView.findViewById(R.id.minusBtn).setOnClickListener(v -> activity.changeQuantity(row, variantId, line.getValue() - 1));
        holder.itemView.findViewById(R.id.plusBtn).setOnClickListener(v -> activity.changeQuantity(row, variantId, line.getValue() + 1));
        holder.actionIcon.setOnClickListener(v -> activity.changeQuantity(row, variantId, 0));
    }

    /** "Product - variant": the checkout line kept with the cart item, else a stored product, else the variant id. */
    public static String title(String variantId) {
        CartItem item = new RealmQuery<>(n0_2.b0(), CartItem.class).b("id", variantId).d();
        if (item != null && item.lineItems != null && !item.lineItems.isEmpty()) {
            // Only the first checkout line stored with the cart item is used.
            return item.lineItems.get(0).title + " - " + item.lineItems.get(0).variantTitle;
        }
        // Walks every stored page and its variants until an id matches, so the cost grows with the
        // number of stored products.
        for (Page page : new RealmQuery<>(n0_2.b0(), Page.class).findAll()) {
            for (ProductVariant variant : page.getVariants()) {
                if (variantId.equals(variant.getId())) {
                    return page.getTitle() + " - " + variant.title;
                }
            }
        }
        // With no match anywhere, the raw variant id is shown.
        return variantId;
    }
}
