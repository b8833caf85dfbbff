/*
 * Converts a review-summary response into a Page holding an average rating and a total review
 * count. It passes the Page to the caller with true. A failed call is reported with the product id
 * and the summary endpoint, and the caller gets false. A missing body still succeeds, with a
 * zeroed Page.
 */
package app.api;

import app.model.Page;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewSummaryDto;

import java.util.Map;

public class ProductReviewSummaryCallback implements ApiCallback {

    private final ResultCallback callback;
    private final String endpointTag;

    private final String productId;

    public ProductReviewSummaryCallback(String productId, String endpointTag, ResultCallback callback) {
        this.productId = productId;
        this.endpointTag = endpointTag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {

        // The report context is the prefixed id, for example "shopifyProductId:123" for productId
        // 123.
        ErrorReporter.report("shopifyProductId:" + productId, e, "Brightcart", "/api/integration/productReviewSummary", endpointTag);
        callback.onResult(false);
    }

    @Override
    public void onSuccess(Object o, int statusCode, Map responseHeaders) {
        ProductReviewSummaryDto categoryDto = (ProductReviewSummaryDto) o;
        // This zeroed Page is what the caller gets when the response body is null.
        Page product = new Page();
        product.averageRating = 0.0f;
        product.totalReviewCount = 0L;

        if (categoryDto != null) {
            product = new Page();
            // A missing average becomes 0.0f. A present one is narrowed to float, so a value such
            // as 4.25 arrives as 4.25f.
            product.averageRating = categoryDto.getAverageRating() != null ? categoryDto.getAverageRating().floatValue() : 0.0f;
            // The total count is copied as is, with no null check like the one on the average.
            product.totalReviewCount = categoryDto.getTotalCount();
        }

        // The result is always true on this path, even when the body was empty.
        callback.onResult(true, product);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }

}
