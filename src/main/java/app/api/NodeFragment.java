/*
 * Implements the q8_2 method k by appending raw text to the p8_2 writer's buffer a, in exactly the
 * order of the calls. The id is written through g_2.a between "(id:" and ')'. A t6_2 wrapping the
 * same buffer then emits the CollectionProductsQuery selection before the closing brace.
 */
package app.api;

import w8.g_2;

/**
 * Writes a node(id:...){...} selection into the writer's buffer. The fields built by
 * CollectionProductsQuery are nested inside the braces.
 */
public final class NodeFragment implements com.shopify.buy3.b_2.q8_2 {
    public final String id;
    public final int first;
    public final String cursor;
    public final boolean reverse;
    public final com.shopify.buy3.b_2.v7_2 sortKey;

    public NodeFragment(final String id, final int first,
                        final String cursor, final boolean reverse,
                        final com.shopify.buy3.b_2.v7_2 sortKey) {
        this.id = id;
        this.first = first;
        this.cursor = cursor;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public final void k(final com.shopify.buy3.b_2.p8_2 responseWriter) {
        // b("node") starts the field. The appends that follow go straight into the same buffer, so
        // moving a call changes the emitted text.
        responseWriter.b("node");
        responseWriter.a.append("(id:");
        g_2.a(responseWriter.a, id);
        responseWriter.a.append(')');
        responseWriter.a.append('{');
        new com.shopify.buy3.b_2.t6_2(
                        responseWriter.a).e(
                        new CollectionProductsQuery(first, cursor, reverse, sortKey, 1));
        responseWriter.a.append('}');
    }
}
