/*
 * Runnable with two jobs chosen by constructor: mode 0 applies a discount code to the basket
 * checkout after an earlier request, and mode 1 fills a list fragment from one page of a response.
 * The fields are shared by both modes, with target and view holding different types per mode and
 * cast back in run. Mode 1 expects args[0] to be the response JSON and the fragment's adapter to
 * be a Theme5ItemListAdapter.
 */
package app.callback2;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.BaseListFragment;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.CheckoutApi;
import models.ListItem;
import parser.PageInfo;
import parser.ResponseParser;
import com.matkit.base.R;
import app.ui.AlertDialogBuilder;

public final class ListResultTask implements Runnable {
    public final Object target;
    public final boolean success;
    public final int mode;
    public final Object view;
    public final boolean refresh;
    public final Object[] args;

    public ListResultTask(CommonBasketActivity target, boolean success, String code, boolean refresh, Object[] args) {
        this.mode = 0;
        this.target = target;
        this.success = success;
        // In this mode view holds the discount code, not a View.
        this.view = code;
        this.refresh = refresh;
        this.args = args;
    }

    public ListResultTask(BaseListFragment.ItemsCallback target, View v, boolean success, Object[] args, boolean refresh) {
        this.mode = 1;
        this.target = target;
        this.view = v;
        this.success = success;
        this.args = args;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                CommonBasketActivity activity = (CommonBasketActivity) target;
                String code = (String) view;
                if (success) {
                    // On success the checkout is updated with the code, and refresh is passed
                    // through to a kind-1 BasketTaskListener (BasketUpdateTask mode 2).
                    CheckoutApi.applyDiscountCode(activity, code, false, new BasketTaskListener(activity, refresh, 1));
                } else {
                    // A failed earlier request shows a warning using args[0] when present, else
                    // the generic error text.
                    new AlertDialogBuilder(activity)
                            .showAlert(MatkitApplication.instance.getResources().getString(R.string.alert_title_warning).toUpperCase(),
                                    (args != null && args.length > 0 && args[0] != null) ? String.valueOf(args[0]) : activity.getString(R.string.ann_error_has_occured),
                                    activity.getString(R.string.button_title_ok),
                                    null, false);
                }
                break;
            default:
                BaseListFragment.ItemsCallback callback = (BaseListFragment.ItemsCallback) target;
                View progressView = (View) view;
                try {
                    // The progress view is hidden first, so it disappears even on failure or when
                    // a later step throws, which skips the rest silently.
                    progressView.setVisibility(View.GONE);
                    if (success) {
                        BaseListFragment fragment = callback.fragment;
                        fragment.responseJson = (JSONObject) args[0];
                        // A refresh empties the adapter and scrolls to the top before new items
                        // are added, so the list holds only this page; without refresh the page is
                        // appended.
                        if (refresh) {
                            Theme5ItemListAdapter listAdapter = (Theme5ItemListAdapter) fragment.adapter;
                            listAdapter.items.clear();
                            listAdapter.notifyDataSetChanged();
                            callback.fragment.recyclerView.scrollToPosition(0);
                        }
                        BaseListFragment listFragment = callback.fragment;
                        BaseListAdapter baseAdapter = listFragment.adapter;
                        ArrayList<ListItem> list = ResponseParser.parseItems(listFragment.responseJson);
                        Theme5ItemListAdapter adapter = (Theme5ItemListAdapter) baseAdapter;
                        // A null parse result leaves the adapter untouched, but the cursor below
                        // is still advanced.
                        if (list != null) {
                            adapter.items.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        BaseListFragment pageFragment = callback.fragment;
                        PageInfo pageInfo = ResponseParser.parsePageInfo(pageFragment.responseJson, pageFragment.paginationKey);
                        // The next cursor is kept for the following page request; it is read under
                        // the fragment's paginationKey in the response.
                        callback.fragment.nextCursor = pageInfo.cursor;
                    }
                } catch (Exception e) {}
                break;
        }
    }
}
