/*
 * Lists notifications by title and body. A tap sends a read request for that notification through
 * NotificationEndpointsApi, and a NotificationReadCallback handles the reply. refreshAll is only
 * stored by this adapter.
 */
package com.matkit.base.adapter;

import android.content.Context;

import com.matkit.MatkitApplication;

import java.util.List;

import app.api.NotificationReadCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;
import models.NotificationItem;

/** The notifications; a tap marks one read at the backend. refreshAll redraws all on a new page. */
public class NotificationAdapter extends BaseListAdapter<NotificationItem> {
    public boolean refreshAll;

    public NotificationAdapter(Context context, List<NotificationItem> items, boolean refreshAll) {
        super(context, items);
        this.refreshAll = refreshAll;
    }

    @Override
    protected void bind(RowHolder holder, NotificationItem notification) {
        holder.titleText.setText(notification.title);
        holder.subtitleText.setText(notification.body);
        holder.itemView.setOnClickListener(v -> {
            // The notification id is passed to the callback twice, as its second and third
            // arguments.
            NotificationReadCallback callback = new NotificationReadCallback(MatkitApplication.instance.apiClient, notification.id, notification.id);
            try {
                new NotificationEndpointsApi(MatkitApplication.instance.apiClient).readNotificationAsync(notification.id, callback);
            } catch (ApiException e) {
                // If the call throws before a request goes out, the same callback receives the
                // error with status 0 and no headers, so both kinds of failure take one path.
                callback.onFailure(e, 0, null);
            }
        });
    }
}
