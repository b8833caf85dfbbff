/*
 * A Runnable that fills the product detail header from the activity's loaded product, setting its
 * title and its average rating and then revealing the layout.
 */
package app.view;

import android.view.View;
import android.widget.LinearLayout;

import com.matkit.base.view.MatkitTextView;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Shows the loaded product of the detail screen: its title and its review rating. */
public final class ProductViewUpdater implements Runnable {
    public final Theme5ProductDetailActivity activity;
    public final LinearLayout layout;
    public final MatkitTextView titleText;
    public final MaterialRatingBar ratingBar;

    public ProductViewUpdater(Theme5ProductDetailActivity activity, LinearLayout layout, MatkitTextView titleText, MaterialRatingBar ratingBar) {
        this.activity = activity;
        this.layout = layout;
        this.titleText = titleText;
        this.ratingBar = ratingBar;
    }

    @Override
    public void run() {
        // Reads activity.product when it runs, so the product must already be loaded; since it
        // touches views, it must run on the main thread.
        titleText.setText(activity.product.getTitle());
        ratingBar.setRating(activity.product.averageRating);
        // The layout is made visible only after both values are set.
        layout.setVisibility(View.VISIBLE);
    }
}
