package io.swagger.client.model;

public class ProductReviewSummaryDto {
    public Double averageRating;
    public Long totalCount;

    public Double a() {
        return averageRating;
    }

    public Long b() {
        return totalCount;
    }
}
