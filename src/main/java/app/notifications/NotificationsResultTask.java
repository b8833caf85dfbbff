/*
 * Turns one page of the paginated notification response into NotificationItem objects and hands
 * them to a ResultCallback. Each DTO notification is converted by a Gson round trip, and the page
 * number given to the constructor is passed back unchanged.
 */
package app.notifications;

import com.google.gson.Gson;

import app.api.ResultCallback;
import io.swagger.client.model.NotificationListPaginatedDto;
import models.NotificationItem;

/** A page of the notification inbox: its notifications as stored items, then (page, items, hasMore). */
public final class NotificationsResultTask implements Runnable {
    /**
     * One Gson instance is shared by all runs; Gson instances are thread-safe, so concurrent runs
     * can use it.
     */
    private static final Gson GSON = new Gson();

    public final NotificationListPaginatedDto result;
    public final ResultCallback callback;
    public final int page;

    public NotificationsResultTask(NotificationListPaginatedDto result, ResultCallback callback, int page) {
        this.result = result;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void run() {
        io.realm.x0_2<NotificationItem> items = new io.realm.x0_2<>();
        if (result != null && result.content != null) {
            for (NotificationListPaginatedDto.Notification notification : result.content) {
                // toJsonTree and then fromJson map fields by their JSON names, so only
                // NotificationItem fields whose names match the DTO's are filled.
                items.add(GSON.fromJson(GSON.toJsonTree(notification), NotificationItem.class));
            }
        }
        // A null result gives false; otherwise more pages are reported unless last is exactly
        // true, so a null last also counts as more.
        boolean hasMore = result != null && !Boolean.TRUE.equals(result.last);
        // Always reports success, even for a null result with an empty list.
        callback.onResult(true, page, items, hasMore);
    }
}
