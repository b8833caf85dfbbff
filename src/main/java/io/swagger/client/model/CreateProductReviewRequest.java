/*
 * The JSON body of POST /api/integration/productReview.
 */
package io.swagger.client.model;

public class CreateProductReviewRequest {
    public String shopifyProductId;
    public String author;
    public String email;
    public String title;
    public String body;
    public Integer rating;
}
