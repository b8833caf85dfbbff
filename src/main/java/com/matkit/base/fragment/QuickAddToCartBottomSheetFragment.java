/*
 * Builds the quick-add sheet from the product found in the Realm by the "productId" argument: the
 * product's title, a close icon and an add button. The button is shown only when
 * AppUtils.findVariant finds a variant for that id. Tapping it adds one unit through
 * MatkitApplication and then removes the sheet. The id arrives only through the arguments bundle,
 * so instances are expected to come from of().
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;

import app.launch.ActionRunner;
import app.model.Page;
import app.ui.FilterUtils;
import io.realm.n0_2;
import listeners.QuickAddAction;

/** A sheet over the screen that puts one of a product (argument "productId") in the basket. */
public class QuickAddToCartBottomSheetFragment extends BaseFragment {
    /**
     * The inflated root view, assigned in onCreateView.
     */
    public View backgroundView;

    public static QuickAddToCartBottomSheetFragment of(String productId) {
        QuickAddToCartBottomSheetFragment fragment = new QuickAddToCartBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message, container, false);
        backgroundView = view;
        // getArguments() holds "productId" only when the fragment was built through of().
        String productId = getArguments().getString("productId");
        Page page = FilterUtils.findProductById(n0_2.b0(), productId);
        ((MatkitTextView) view.findViewById(R.id.titleTv)).setText(page.getTitle());
        view.findViewById(R.id.closeIv).setOnClickListener(v -> close());
        MatkitButton add = view.findViewById(R.id.actionBtn);
        add.setText(R.string.button_title_add_to_basket);
        // The variant lookup decides visibility here and runs again at tap time; the click does
        // not reuse this result.
        add.setVisibility(AppUtils.findVariant(productId) != null ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> {
            MatkitApplication.instance.addToBasket(AppUtils.findVariant(productId), 1);
            close();
        });
        // Runs synchronously on the calling thread, after the views are set up and before the view
        // is returned.
        new ActionRunner(new QuickAddAction(this)).run();
        return view;
    }

    public void close() {
        // Removal goes through the parent fragment manager, so it needs the fragment to be
        // attached; commit() schedules the transaction rather than running it immediately.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }
}
