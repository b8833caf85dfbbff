/*
 * Loads notifications in pages of ten for this device through NotificationEndpointsApi, starting
 * at page 0, and asks for the next page when the list cannot scroll further down. The callback is
 * built with the page number and hands each answer to DispatchRunnable together with this
 * fragment. isLoading, page and hasMore are public, and nothing in this class changes them after
 * an answer arrives.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.NotificationAdapter;
import com.matkit.base.util.AppUtils;

import app.api.NotificationsCallback;
import app.dispatch.DispatchRunnable;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;

/** The notification inbox, a page at a time (DispatchRunnable kind 14 shows each page). */
public class CommonNotificationFragment extends BaseFragment {
    public boolean firstLoad = true;
    public NotificationAdapter adapter;
    public RecyclerView notificationRecycler;
    public int page;
    public boolean isLoading;
    public boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        view.findViewById(R.id.backIv).setVisibility(View.GONE);
        notificationRecycler = view.findViewById(R.id.recyclerView);
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Scroll loading waits while a request is out and stops once hasMore is false. It
                // asks for page + 1, so page must hold the last loaded number.
                if (!list.canScrollVertically(1) && !isLoading && hasMore) {
                    loadPage(page + 1);
                }
            }
        });
        loadPage(0);
        return view;
    }

    public void loadPage(int number) {
        isLoading = true;
        NotificationsCallback callback = new NotificationsCallback((success, results) ->
                new DispatchRunnable(success, this, results).run(), number);
        try {
            new NotificationEndpointsApi(MatkitApplication.instance.apiClient).getNotificationsAsync(AppUtils.getDeviceId(), number, 10, callback);
        } catch (ApiException e) {
            // A request that cannot be started clears isLoading, so the next bottom scroll tries
            // again.
            isLoading = false;
        }
    }
}
