/*
 * Decoded by IntegrationEndpointsApi.getProductReviewPaginatedAsync through Gson; either field is
 * null when missing from the JSON.
 */
package io.swagger.client.model;

import java.util.List;

/** One page of a product's reviews and the product's review count. */
public class ProductReviewResponseWrapper {
    public Long totalCount;
    public List<ProductReview> reviews;

    public Long getTotalCount() {
        return totalCount;
    }

    public List<ProductReview> getReviews() {
        return reviews;
    }
}
