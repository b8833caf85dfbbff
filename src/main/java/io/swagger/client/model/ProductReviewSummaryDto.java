/*
 * Answer of the review summary endpoint: one product's average rating and number of reviews.
 */
package io.swagger.client.model;

public class ProductReviewSummaryDto {
    public Double averageRating;
    public Long totalCount;

    public Double getAverageRating() {
        return averageRating;
    }

    public Long getTotalCount() {
        return totalCount;
    }
}
