/*
 * Lists a device's notifications page by page and reports read and delivered state back to the
 * backend, all through ApiClient.executeAsync.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

public class NotificationEndpointsApi {
    public final ApiClient apiClient;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** GET /api/notification: one page (from 0) of the notifications sent to the device, newest first. */
    public void getNotificationsAsync(String deviceId, Integer page, Integer size,
                                      ApiCallback<NotificationListPaginatedDto> callback) throws ApiException {
        // A null page or size is omitted from the query instead of being sent.
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/notification", null, "deviceId", deviceId, "page", page, "size", size),
                NotificationListPaginatedDto.class, callback);
    }

    public void readNotificationAsync(String notificationId, ApiCallback<Void> callback) throws ApiException {
        // The id is appended to the path. A PUT without a body sends an empty JSON body, as
        // buildCall does for every non-GET call.
        apiClient.executeAsync(apiClient.buildCall("PUT", "/api/notification/read/" + notificationId, null), null, callback);
    }

    public void deliveredNotificationAsync(String notificationId, ApiCallback<Void> callback) throws ApiException {
        // Same form as readNotificationAsync, for the delivered mark; success gives a null result.
        apiClient.executeAsync(apiClient.buildCall("PUT", "/api/notification/delivered/" + notificationId, null), null, callback);
    }
}
