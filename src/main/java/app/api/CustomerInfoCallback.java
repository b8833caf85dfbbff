/*
 * Receives the outcome of an asynchronous customer-info API call and moves it onto the Android
 * main thread before acting. A failure posts a CustomerInfoErrorTask with the request, exception,
 * tag and callback. A success posts a FollowUpRunnable holding only the callback. Progress events
 * are ignored.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.tasks.CustomerInfoErrorTask;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.List;
import java.util.Map;

public class CustomerInfoCallback implements ApiCallback<Void> {

    public final CustomerInfoRequestDto customerInfo;
    public final String tag;
    public final ResultCallback callback;

    public CustomerInfoCallback(CustomerInfoRequestDto customerInfo, String tag, ResultCallback callback) {
        this.customerInfo = customerInfo;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {

        // Because the Handler is bound to the main looper, the posted task runs on the UI thread
        // whichever thread calls onFailure or onSuccess.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new CustomerInfoErrorTask(customerInfo, e , tag, callback));
    }

    @Override
    public void onSuccess(Void result, int statusCode, Map<String, List<String>> responseHeaders) {

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new app.callback.FollowUpRunnable(callback));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
