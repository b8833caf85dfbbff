/*
 * Receives the result of the initial-data API call and hands it to the UI thread. A failure
 * becomes an InitialDataErrorTask carrying this callback, the exception, the source and the status
 * code. A success becomes a MultiActionRunnable holding the config.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.task.InitialDataErrorTask;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.Map;

/**
 * Both outcomes are posted to the main looper, so InitialDataErrorTask and MultiActionRunnable run on
 * the UI thread.
 */
public class InitialDataCallback implements ApiCallback {
    public final ProductHelper host;
    public final String source;

    public InitialDataCallback(ProductHelper host, String source) {
        this.host = host;
        this.source = source;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        new Handler(Looper.getMainLooper()).post(new InitialDataErrorTask(this, e, this.source, i));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    /**
     * The result is cast to InitialDataConfigDto, so a result of another type throws on the
     * calling thread before anything is posted.
     */
    @Override
    public void onSuccess(Object obj, int i, Map map) {
        new Handler(Looper.getMainLooper()).post(new MultiActionRunnable(this, (InitialDataConfigDto) obj));
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
