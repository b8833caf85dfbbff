/*
 * Holds one of two result handlers, chosen by the constructor and switched on mode. Mode 0
 * translates a set of collections and copies their new titles onto a separately loaded list before
 * passing that list to a ResultCallback. Mode 1 stores a loaded Page on a product detail activity
 * and posts a ProductViewUpdater to rebuild its views.
 */
package app.ui;

import android.widget.LinearLayout;

import app.api.ResultCallback;
import app.model.CollectionModel;
import app.model.Page;
import app.translation.ListItem;
import app.view.ProductViewUpdater;

import com.matkit.base.view.MatkitTextView;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

public final class ProductLoadCallback implements ResultCallback {
    // variant 0: copies translated titles onto the loaded collections
    // variant 1: callback for product detail load
    public final int mode;
    /**
     * The four slots are untyped because their meaning depends on mode; run casts them back in the
     * order the matching constructor filled them.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object callback;

    public ProductLoadCallback(ArrayList items, ArrayList collections,
                        List loadedList, ResultCallback resultCallback) {
        this.mode = 0;
        this.primary = items;
        this.secondary = collections;
        this.tertiary = loadedList;
        this.callback = resultCallback;
    }

    public ProductLoadCallback(Theme5ProductDetailActivity activity, LinearLayout linear,
                        MatkitTextView textView, MaterialRatingBar ratingBar) {
        this.mode = 1;
        this.primary = activity;
        this.secondary = linear;
        this.tertiary = textView;
        this.callback = ratingBar;
    }

    @Override
    public final void onResult(boolean status, Object[] results) {
        if (this.mode == 0) {
            ArrayList items = (ArrayList) primary;
            ArrayList<CollectionModel> collections = (ArrayList<CollectionModel>) secondary;
            List loadedList = (List) tertiary;
            ResultCallback resultCallback = (ResultCallback) callback;
            if (status) {
                // Both timestamps are discarded, so these calls have no effect on the result.
                System.currentTimeMillis();
                ArrayList<ListItem> parsedItems = WeglotTranslator.applyTranslations((JSONObject) results[0], items);
                WeglotTranslator.applyCollectionTranslations(collections, parsedItems);
                // Titles are matched by id between the translated collections and the loaded list,
                // which makes this loop cost collections times loaded items. For example, if a
                // translated collection with id 7 has a new title and two loaded models have id 7,
                // both get that title. If two translated collections share an id, the later one's
                // title wins.
                for (CollectionModel c : collections) {
                    for (CollectionModel m : (List<CollectionModel>) loadedList) {
                        if (c.getId().equals(m.getId())) {
                            m.setTitle(c.getTitle());
                        }
                    }
                }
                System.currentTimeMillis();
                resultCallback.onResult(true, loadedList);
            } else {
                // Unlike the translation callbacks, failure here reports false and passes no list.
                resultCallback.onResult(false);
            }
        } else {
            Theme5ProductDetailActivity activity = (Theme5ProductDetailActivity) primary;
            LinearLayout linear = (LinearLayout) secondary;
            MatkitTextView textView = (MatkitTextView) tertiary;
            MaterialRatingBar bar = (MaterialRatingBar) callback;
            // On failure the activity keeps its current product and views unchanged.
            if (status) {
                activity.product = (Page) results[0];
                // The view rebuild is posted to the UI thread through runOnUiThread, so the text
                // view, layout and rating bar are only touched there.
                activity.runOnUiThread(new ProductViewUpdater(activity, linear, textView, bar));
            }
        }
    }
}
