/*
 * A review inside ProductReviewResponseWrapper.reviews. The helpful and not-helpful counts are the
 * only fields with setters, so they can be changed in place on a decoded review.
 */
package io.swagger.client.model;

public class ProductReview {
    public Long id;
    public String shopifyProductId;
    public String author;
    public String title;
    public String body;
    public Integer rating;
    public String createdAt;
    public Long helpfulCount;
    public Long notHelpfulCount;

    public Long getId() {
        return id;
    }

    public Long getHelpfulCount() {
        return helpfulCount;
    }

    public void setHelpfulCount(Long helpfulCount) {
        this.helpfulCount = helpfulCount;
    }

    public Long getNotHelpfulCount() {
        return notHelpfulCount;
    }

    public void setNotHelpfulCount(Long notHelpfulCount) {
        this.notHelpfulCount = notHelpfulCount;
    }
}
