/*
 * ApiClient.executeAsync drives these methods. Network failures arrive as onFailure with status 0
 * and no headers, and each progress method is called once, with done true, after the response has
 * been read.
 */
package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of an asynchronous backend call on a background thread, and how much of the
 * request body was sent and of the response body was read.
 */
public interface ApiCallback<T> {
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
