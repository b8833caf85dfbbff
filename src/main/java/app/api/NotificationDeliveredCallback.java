/*
 * Handles the response to the notification-delivered call. A failure is reported with the API
 * object, the endpoint path and the notification id. A success result is cast to Void and
 * otherwise ignored, and the progress callbacks do nothing.
 */
package app.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;

import java.util.Map;

public class NotificationDeliveredCallback implements ApiCallback {
    public final NotificationEndpointsApi api;
    public final String notificationId;

    public NotificationDeliveredCallback(NotificationEndpointsApi api, String notificationId) {
        this.api = api;
        this.notificationId = notificationId;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        ErrorReporter.report(this.api, e, "MobileBackend", "/api/notification/delivered/", this.notificationId);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        Void voidT = (Void) result;
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
