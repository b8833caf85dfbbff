/*
 * An image view for the favourite heart of one product. The caller sets productId, and refresh
 * looks that product up in the local store and marks the view selected while the product is stored
 * as a favourite.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.Page;
import app.ui.FilterUtils;
import io.realm.n0_2;

/** The heart of a product: selected while the stored product is a favourite. */
public class ShopneyFavoriteView extends AppCompatImageView {
    /**
     * Set this before calling refresh; null shows the heart as not selected.
     */
    public String productId;

    public ShopneyFavoriteView(Context context) {
        super(context);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the product's stored favourite state. */
    public void refresh() {
        // Looks the id up on each call rather than holding the Page, so the state shown follows
        // the store.
        Page page = productId == null ? null : FilterUtils.findProductById(n0_2.b0(), productId);
        // A product missing from the store counts as not a favourite.
        setSelected(page != null && page.isFavorite());
    }
}
