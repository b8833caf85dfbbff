package queryargs;

import com.shopify.buy3.b_2;

/** R8 lambda: the selection of a collection node, its handle and title. */
public final class QueryArguments implements b_2.m2_2 {
    public static final QueryArguments DEFAULT = new QueryArguments();

    @Override
    public void c(b_2.l2_2 collection) {
        collection.b("handle");
        collection.b("title");
    }
}
