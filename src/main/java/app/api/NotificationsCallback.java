/*
 * Delivers one page of notifications to a ResultCallback. A successful response is wrapped in
 * NotificationsResultTask with the callback and the requested page number, then posted to the main
 * looper, and that task does the processing.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.notifications.NotificationsResultTask;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.Map;

/**
 * onSuccess forwards the page and onFailure tells callback false. b and d are empty.
 */
public class NotificationsCallback implements ApiCallback<NotificationListPaginatedDto> {

    public final ResultCallback callback;
    public final int page;

    public NotificationsCallback(ResultCallback callback, int page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        // Unlike success, failure calls the callback directly on whatever thread invokes
        // onFailure. The exception and status code are not passed on or reported.
        callback.onResult(false);
    }

    @Override
    public void onSuccess(NotificationListPaginatedDto result, int i, Map map) {
        new Handler(Looper.getMainLooper()).post(new NotificationsResultTask(result, callback, page));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
