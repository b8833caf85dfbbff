package app.api;

import w8.g_2;

/**
 * Writes a node(id:...){...} selection into the writer's buffer. The fields built by
 * ProductsQuery2 are nested inside the braces.
 */
public final class NodeFragment implements com.shopify.buy3.b_2.q8_2 {
    public final String id;
    public final int position;
    public final String title;
    public final boolean available;
    public final com.shopify.buy3.b_2.v7_2 options;

    public NodeFragment(final String id, final int position,
                        final String title, final boolean available,
                        final com.shopify.buy3.b_2.v7_2 options) {
        this.id = id;
        this.position = position;
        this.title = title;
        this.available = available;
        this.options = options;
    }

    @Override
    public final void k(final com.shopify.buy3.b_2.p8_2 responseWriter) {
        final String id = this.id;
        final int position = this.position;
        final String title = this.title;
        final boolean available = this.available;
        final com.shopify.buy3.b_2.v7_2 options = this.options;
        responseWriter.b("node");
        responseWriter.a.append("(id:");
        // The id goes through GraphQlWriter.writeValue instead of a raw append, so it is written
        // in value form.
        g_2.a(responseWriter.a, id);
        responseWriter.a.append(')');
        // The braces must stay paired around the nested selection. Dropping either one leaves
        // malformed query text.
        responseWriter.a.append('{');
        new com.shopify.buy3.b_2.t6_2(
                        responseWriter.a).e(
                        new ProductsQuery2(position, title, available, options, 1));
        responseWriter.a.append('}');
    }
}
