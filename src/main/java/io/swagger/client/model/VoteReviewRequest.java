/*
 * Pairs a review id with a boxed vote flag; either field may be left null.
 */
package io.swagger.client.model;

/** helpful true counts the review as helpful, false as not helpful. */
public class VoteReviewRequest {
    public Long reviewId;
    public Boolean helpful;
}
