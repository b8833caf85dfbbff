/*
 * Callback for marking a notification as read on the store backend. Only failures have an effect.
 * onFailure reports the exception to ErrorReporter under the /api/notification/read/ endpoint,
 * using "notificationId:" followed by the id as the tag and the stored payload as extra data.
 * Success and progress events do nothing.
 */
package app.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback<Void> {

    public final String notificationId;
    public final String payload;

    public NotificationReadCallback(ApiClient apiClient, String notificationId, String payload) {
        this.notificationId = notificationId;
        this.payload = payload;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        ErrorReporter.report(StringBuilders.startingWith("notificationId:").append(notificationId).toString(), e, "StoreBackend",
                "/api/notification/read/", payload);
    }

    @Override
    public void onSuccess(Void result, int i, Map map) {

    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
