/*
 * Turns the outcome of a paged review request into a boolean result for listener, and passes the
 * response wrapper along only on success.
 */
package app.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;
import app.model.ReviewSortKey;

import java.util.List;
import java.util.Map;

/**
 * Handles the result of a paginated product review request.
 */
public class ReviewPageCallback implements ApiCallback<ProductReviewResponseWrapper> {

  public final String productId;
  public final int page;
  public final ReviewSortKey sortKey;
  /**
   * Passed unchanged as the last argument of the error report.
   */
  public final String tag;
  public final ResultCallback listener;

  public ReviewPageCallback(String productId,
      int page,
      ReviewSortKey sortKey,
      String tag,
      ResultCallback callback) {
    this.productId = productId;
    this.page = page;
    this.sortKey = sortKey;
    this.tag = tag;
    this.listener = callback;
  }

  @Override
  public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
    // The context string joins the inputs as written: productId "p1" and page 2 give
    // "shopifyProductId:p1, page2,sortKey" followed by the key's string form, or "null" when
    // sortKey is null.
    ErrorReporter.report(
        "shopifyProductId:" + productId + ", page" + page + ",sortKey" + sortKey,
        e,
        "Acme",
        "/api/integration/productReviewPaginated",
        tag);
    listener.onResult(false);
  }

  @Override
  public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    // nothing to do
  }

  @Override
  public void onSuccess(ProductReviewResponseWrapper result, int statusCode,
      Map<String, List<String>> responseHeaders) {
    // A null body counts as a failure, so the listener never gets a success without a wrapper.
    if (result != null) {
      listener.onResult(true, result);
    } else {
      listener.onResult(false);
    }
  }

  @Override
  public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    // nothing to do
  }
}
