/*
 * Reaches the backend's product review endpoints: summary, paged list, sort options, creating a
 * review and voting. Reads pass their arguments as query parameters and decode the answer; writes
 * send a JSON body and get a null result.
 */
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.ProductReviewSummaryDto;
import io.swagger.client.model.VoteReviewRequest;

import java.util.List;

/** Product reviews. */
public class IntegrationEndpointsApi {
    public final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void getProductReviewSummaryAsync(String shopifyProductId, ApiCallback<ProductReviewSummaryDto> callback) throws ApiException {
        // shopifyProductId goes into the query; if it is null the parameter is left out entirely.
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/integration/productReviewSummary", null, "shopifyProductId", shopifyProductId),
                ProductReviewSummaryDto.class, callback);
    }

    /** page counts from 0; sortKey is one of the sort options. */
    public void getProductReviewPaginatedAsync(String shopifyProductId, Integer page, Integer size, String sortKey,
                                               ApiCallback<ProductReviewResponseWrapper> callback) throws ApiException {
        // page, size and sortKey may each be null, and each null one is omitted from the query
        // rather than sent empty.
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/integration/productReviewPaginated", null, "shopifyProductId", shopifyProductId,
                "page", page, "size", size, "sortKey", sortKey), ProductReviewResponseWrapper.class, callback);
    }

    public void getProductReviewSortOptionsAsync(ApiCallback<List<String>> callback) throws ApiException {
        // Decoded as a list of strings via TypeToken, which keeps the element type Gson would
        // otherwise lose.
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/integration/productReview/sortOptions", null),
                TypeToken.getParameterized(List.class, String.class).getType(), callback);
    }

    public void createProductReviewAsync(CreateProductReviewRequest body, ApiCallback<Void> callback) throws ApiException {
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/integration/productReview", body), null, callback);
    }

    public void voteProductReviewAsync(VoteReviewRequest body, ApiCallback<Void> callback) throws ApiException {
        // Posts only to the vote-up endpoint; the request body is sent as JSON and success carries
        // no result.
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/integration/productReviewVoteUp", body), null, callback);
    }
}
