/*
 * Lists every stored product as a starting point for a search and opens one when tapped. The
 * adapter reads all stored Page objects once, when it is built, and binds each row's title and tap
 * handler. A tap shows a modal progress dialog, asks the graph client for the product by id with
 * the app's context directives, and passes the row, the dialog and the load result to a
 * DispatchRunnable on the main thread.
 */
package com.matkit.base.fragment.search;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.ShopneyProgressBar;
import com.shopify.buy3.b_2;

import java.util.ArrayList;

import app.api.MainThreadDispatcher;
import app.api.ProductNodeQuery;
import app.dispatch.DispatchRunnable;
import app.model.Page;
import io.realm.RealmQuery;
import io.realm.n0_2;

/** Products to start a search from (the stored ones); a tap loads and opens one (DispatchRunnable 18). */
public class SearchRecentAndPopularFragments extends BaseFragment {

    /** The rows of the fragment's list. */
    public static final class ProductAdapter extends BaseListAdapter {
        public final SearchRecentAndPopularFragments fragment;

        /** One tapped product row. */
        public static final class ProductTap {
            public final ProductAdapter adapter;
            public final ProductHolder holder;

            public ProductTap(ProductAdapter adapter, ProductHolder holder) {
                this.adapter = adapter;
                this.holder = holder;
            }
        }

        public static final class ProductHolder extends RowHolder {
            public Page page;

            public ProductHolder(View row) {
                super(row);
            }
        }

        public ProductAdapter(SearchRecentAndPopularFragments fragment) {
            // The query results are copied into an ArrayList, so the list stays as it was at
            // creation even when stored products change later.
            super(fragment.getActivity(), new ArrayList(new RealmQuery<>(n0_2.b0(), Page.class).findAll()));
            this.fragment = fragment;
        }

        @Override
        protected RowHolder createHolder(View row) {
            return new ProductHolder(row);
        }

        @Override
        protected void bind(RowHolder row, Object item) {
            ProductHolder holder = (ProductHolder) row;
            holder.page = (Page) item;
            holder.titleText.setText(holder.page.getTitle());
            // The listener is replaced on every bind and reads holder.page only when tapped, so a
            // recycled row opens the product it shows now.
            holder.itemView.setOnClickListener(v -> {
                AlertDialog dialog = new AlertDialog.Builder(context).setView(new ShopneyProgressBar(context)).create();
                dialog.show();
                // The product id goes into a node query built with getDirectives(), so the product
                // comes back in the buyer's country and language.
                b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new ProductNodeQuery(new w8.e_2(holder.page.getId()), 1));
                ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new MainThreadDispatcher(query,
                        loaded -> new DispatchRunnable(new ProductTap(this, holder), dialog, loaded).run(), 1));
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        view.findViewById(R.id.backIv).setVisibility(View.GONE);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each onCreateView builds a new adapter, so the product list is read again every time the
        // view is created.
        list.setAdapter(new ProductAdapter(this));
        return view;
    }
}
