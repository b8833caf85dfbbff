/*
 * Shows the signed-in customer's orders in a list. loadOrders queries up to fifty orders, each
 * with up to fifty line items, and sends the answer to a TaggedCallback built with this fragment.
 * The adapter is given the loading view, and the list is kept as contentView.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.OrderShopifyAdapter;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitTextView;
import com.shopify.buy3.b_2;

import app.api.ShopifyQueryCallback;
import app.core.TaggedCallback;
import app.model.Customer;
import app.ui.FilterUtils;
import app.ui.WeglotTranslator;
import io.realm.n0_2;

/** The signed-in customer's orders (ShopifyQueryCallback mode 4; TaggedCallback kind 16 shows them). */
public class CommonOrderFragment extends BaseFragment {
    public View contentView;
    public View loadingView;
    public MatkitTextView messageText;
    public OrderShopifyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        view.findViewById(R.id.backIv).setVisibility(View.GONE);
        messageText = view.findViewById(R.id.infoTv);
        loadingView = view.findViewById(R.id.progressBar);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        contentView = list;
        adapter = new OrderShopifyAdapter(getActivity(), loadingView);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        loadOrders();
        return view;
    }

    public void loadOrders() {
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        // Without a stored customer nothing is requested and the loading view never shows, so the
        // list stays empty.
        if (customer == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), q -> q.e(customer.getAccessToken(), c -> {
            c.b("orders");
            // reverse:true reverses the default order, so first:50 takes the last fifty; no
            // further page is ever requested.
            c.a.append("(first:50,reverse:true){edges{node{id,name,processedAt,statusUrl,totalPrice{amount,currencyCode},"
                    + "lineItems(first:50){edges{node{title,quantity,variant{id,product{id}}}}}}}}");
        }));
        TaggedCallback show = new TaggedCallback(this);
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new ShopifyQueryCallback(query, (success, results) -> {
            // with translation on, the orders' line titles are translated before they are shown
            if (success && results[0] != null && WeglotTranslator.isTranslationEnabled()) {
                // The translated list given to this lambda is not used. show receives the original
                // results array, always with success true.
                WeglotTranslator.translateOrders(((b_2.x6_2) results[0]).n(), (translated, orders) -> show.onResult(true, results));
            } else {
                show.onResult(success, results);
            }
        }, 4));
    }
}
