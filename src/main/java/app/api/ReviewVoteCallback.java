/*
 * Reports the outcome of a review vote request to listener as a bare boolean; the response has no
 * body, so a success carries no payload.
 */
package app.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VoteReviewRequest;

import java.util.List;
import java.util.Map;

public class ReviewVoteCallback implements ApiCallback<Void> {

  public final VoteReviewRequest request;
  public final String tag;
  public final ResultCallback listener;

  public ReviewVoteCallback(VoteReviewRequest request, String tag, ResultCallback callback) {
    this.request = request;
    this.tag = tag;
    this.listener = callback;
  }

  @Override
  public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
    // The request object itself serves as the report's context, and the failure is logged before
    // the listener hears false.
    ErrorReporter.report(
        request,
        e,
        "Acme",
        "/api/integration/productReviewVoteUp",
        tag);
    listener.onResult(false);
  }

  @Override
  public void onSuccess(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
    // Every success is forwarded; result is Void and carries nothing to check.
    listener.onResult(true);
  }

  @Override
  public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    // nothing to do
  }


  @Override
  public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    // nothing to do
  }
}
