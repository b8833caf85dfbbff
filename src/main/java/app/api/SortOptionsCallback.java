/*
 * Handles the response listing the available review sort options and hands the caller a list of
 * ReviewSortKey. Each returned string becomes one key, in the order received. A failed call is
 * reported under the sortOptions endpoint. The exception and HTTP status are then passed back with
 * false.
 */
package app.api;

import app.model.ReviewSortKey;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SortOptionsCallback implements ApiCallback {

    private final ResultCallback callback;
    private final String requestKey;

    public SortOptionsCallback(String key, ResultCallback callback) {
        this.requestKey = key;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {

        // The report has an empty context string, since this request carries no product id.
        ErrorReporter.report("", e, "Brightcart", "/api/integration/productReview/sortOptions", requestKey);
        // Unlike the other review callbacks here, the caller also receives the exception and
        // status code.
        callback.onResult(false, e, statusCode);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }

    @Override
    public void onSuccess(Object o, int statusCode, Map responseHeaders) {
        // The body is assumed to be a list of strings. Any other type fails at the cast or while
        // iterating.
        List<String> categoryDtos = (List<String>) o;
        List<ReviewSortKey> list = new ArrayList<>();

        // A null or empty body gives an empty list, still reported with true. For example,
        // ["newest","rating"] gives two keys in that order.
        if (categoryDtos != null && categoryDtos.size() > 0) {
            for (String object : categoryDtos) {
                ReviewSortKey review = new ReviewSortKey(object);
                list.add(review);
            }
        }

        callback.onResult(true, list);
    }

}
