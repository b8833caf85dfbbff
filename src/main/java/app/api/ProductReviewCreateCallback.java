/*
 * Handles the response to a product-review creation request and reduces it to a boolean for the
 * caller. On failure it reports the request under the productReview endpoint with the caller's
 * tag. On success it normalizes the stored product id. When analytics is enabled, it also tracks a
 * "review_create" event for that product before answering true.
 */
package app.api;

import com.matkit.base.util.EventTracker;
import app.model.FeatureFlags;
import app.state.MapBuilder;

import com.matkit.base.util.Analytics;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.SessionHelper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;

import java.util.HashMap;
import java.util.Map;

public class ProductReviewCreateCallback implements ApiCallback {

    private final ResultCallback callback;
    private final String endpointTag;
    private final CreateProductReviewRequest request;
    private final String productGid;

    public ProductReviewCreateCallback(CreateProductReviewRequest request, String endpointTag, ResultCallback callback, String productId) {
        this.request = request;
        this.endpointTag = endpointTag;
        this.callback = callback;
        this.productGid = productId;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {

        // The whole request object, not just the product id, is attached to the report.
        ErrorReporter.report(request, e, "Brightcart", "/api/integration/productReview", endpointTag);
        // The caller learns only that the call failed. The exception and status code go only to
        // the reporter.
        callback.onResult(false);
    }

    @Override
    public void onSuccess(Object o, int statusCode, Map responseHeaders) {

        SessionHelper.getInstance();
        Analytics.getInstance();
        // The id is normalized before tracking, so the event carries AppUtils.normalizeId's form
        // rather than the raw productGid.
        String productId = AppUtils.normalizeId(productGid);
        if (FeatureFlags.isAnalyticsEnabled()) {
            // The event payload maps entity to "product" and id to the normalized id.
            HashMap hashMap = MapBuilder.of("entity", "product", "id", productId);
            EventTracker.getInstance().track("review_create", hashMap);
        }
        // The callback fires with true whether or not analytics ran.
        callback.onResult(true);
    }

    /**
     * Transfer progress is not reported for this request.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }

}
