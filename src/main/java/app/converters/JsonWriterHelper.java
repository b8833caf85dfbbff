package app.converters;

public final class JsonWriterHelper {
    /**
     * Writes the field name through query, then appends open and subField straight to builder. The
     * caller must close the brace. builder should be the same buffer query writes to, so the
     * pieces stay in order.
     */
    public static void writeField(com.shopify.buy3.b_2.f7_2 query, String field, StringBuilder builder, char open,
            String subField) {
        query.b(field);
        builder.append(open);
        builder.append(subField);
    }
}
