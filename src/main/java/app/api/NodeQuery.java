/*
 * Writes parts of a GraphQL query text into the StringBuilders exposed by the query builder types
 * it implements. Method a writes the argument list: page size, query id, sort key, reverse flag
 * and after cursor, each only when non-null. With kind 0, k writes a node selection for the stored
 * id and nests a ProductsQuery built from the cursor and options. With any other kind, k adds a
 * kind-2 NodeQuery through query.h instead.
 */
package app.api;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2.h8_2;
import com.shopify.buy3.b_2.p8_2;
import com.shopify.buy3.b_2.q8_2;
import com.shopify.buy3.b_2.t6_2;

import app.model.CategoryData;

public final class NodeQuery implements q8_2, p8_2.c_2 {
    public final int kind;

    public final String id;

    public final String cursor;
    public final CategoryData options;

    /**
     * This constructor always sets kind 0. The four-argument constructor below takes the kind
     * explicitly and swaps the order of options and cursor.
     */
    public NodeQuery(String id, String cursor, CategoryData options) {
        kind = 0;
        this.id = id;
        this.cursor = cursor;
        this.options = options;
    }

    @Override
    public void a(p8_2.b_3 arguments) {
        String id = this.id;
        CategoryData options = this.options;
        String cursor = this.cursor;
        Integer num = AppUtils.getPageSize();
        if (num != null) {
            arguments.a("first");
            arguments.this$0.a.append(num);
        }
        if (id != null) {
            arguments.a("query");
            w8.g_2.a(arguments.this$0.a, id);
        }
        // options must be non-null, because its fields are read without a check.
        h8_2 sortKey = (h8_2) options.sortKey;
        if (sortKey != null) {
            arguments.a("sortKey");
            arguments.this$0.a.append(sortKey.toString());
        }
        Boolean bool = options.reverse;
        if (bool != null) {
            arguments.a("reverse");
            arguments.this$0.a.append(bool);
        }
        if (cursor != null) {
            arguments.a("after");
            w8.g_2.a(arguments.this$0.a, cursor);
        }
    }

    @Override
    public void k(p8_2 query) {
        switch (kind) {
            case 0: {
                String id = this.id;
                String cursor = this.cursor;
                CategoryData options = this.options;
                query.b("node");
                // The id goes through w8.g_2.a between "(id:" and ')'. The product selection
                // written by ProductsQuery is then enclosed in braces after it.
                query.a.append("(id:");
                w8.g_2.a(query.a, id);
                query.a.append(')');
                query.a.append('{');
                new t6_2(query.a).e(new ProductsQuery(cursor, options, 3));
                query.a.append('}');
                return;
            }
            default:
                // The new NodeQuery keeps the same id, options and cursor; only the kind changes
                // to 2.
                query.h(new NodeQuery(this.id, this.options, this.cursor, 2),
                        app.converters.TransportContextQuery.DEFAULT);
                return;
        }
    }

    public NodeQuery(String id, CategoryData options, String cursor, int kind) {
        this.kind = kind;
        this.id = id;
        this.options = options;
        this.cursor = cursor;
    }
}
