/*
 * Gson reads the element type from this subclass, so JSON lists deserialize into ReviewSortKey
 * objects rather than untyped maps.
 */
package app.api;

import java.util.ArrayList;

import app.model.ReviewSortKey;

/**
 * Fixes the generic argument of Gson's TypeToken to ArrayList<ReviewSortKey>.
 */
public class ReviewSortKeyListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ReviewSortKey>> {
    public ReviewSortKeyListTypeToken(ProductHelper apiClient) {}
}
