package app.api;

import java.util.ArrayList;

import app.model.ReviewSortKey;

/**
 * Fixes the generic argument of e6.a_2 to ArrayList<ReviewSortKey>.
 */
public class CollectionListToken extends e6.a_2<ArrayList<ReviewSortKey>> {
    public CollectionListToken(ApiClient apiClient) {}
}
