/*
 * Builds the products part of a GraphQL query text by appending to the StringBuilders held by the
 * query builder types it implements. Method a writes the first, sortKey, reverse and after
 * arguments, skipping any that are null. Method c writes a products selection with its arguments,
 * then pageInfo and edges with a cursor and the node fields from ProductFieldsBuilder. Methods g
 * and k write no text themselves; each passes a new ProductsQuery holding the same after and
 * options to the fragment or query.
 */
package app.api;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.h8_2;
import com.shopify.buy3.b_2.l2_2;
import com.shopify.buy3.b_2.m2_2;
import com.shopify.buy3.b_2.p8_2;
import com.shopify.buy3.b_2.q8_2;
import com.shopify.buy3.b_2.t6_2;
import com.shopify.buy3.b_2.u6_2;
import com.shopify.buy3.b_2.v7_2;

import app.converters.TransportContextQuery;
import app.model.CategoryData;

public final class ProductsQuery implements q8_2, p8_2.c_2, u6_2, m2_2 {
    public final String after;
    public final CategoryData options;

    /**
     * Both branches store the same two values, so kind does not affect the stored state.
     */
    public ProductsQuery(String after, CategoryData options, int kind) {
        if (kind == 3) {
            this.after = after;
            this.options = options;

        } else {
            this.after = after;
            this.options = options;

        }
    }

    /**
     * The kind argument is not stored. The swapped argument order is what separates this
     * constructor from the one above.
     */
    public ProductsQuery(CategoryData options, String after, int kind) {
        this.options = options;
        this.after = after;
    }

    @Override
    public void a(p8_2.b_3 arguments) {
        CategoryData options = this.options;
        String after = this.after;
        Integer num = AppUtils.getPageSize();
        if (num != null) {
            arguments.a("first");
            arguments.this$0.a.append(num);
        }
        // options must be non-null, because its sortKey and reverse are read without a check.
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
        if (after != null) {
            arguments.a("after");
            w8.g_2.a(arguments.this$0.a, after);
        }
    }

    @Override
    public void c(l2_2 query) {
        String str = this.after;
        CategoryData options = this.options;
        query.b("products");
        l2_2.a_2 arguments = query.new a_2(query.a);
        arguments.c(AppUtils.getPageSize());
        arguments.b(str);
        arguments.d(options.reverse);
        arguments.e((v7_2) options.sortKey);
        // The parenthesis that closes the argument list is written here only when arguments.c is
        // false.
        if (!arguments.c) {
            arguments.a.append(')');
        }
        query.a.append('{');
        StringBuilder stringBuilder = query.a;
        app.graphql.QuerySelections.append(stringBuilder, "pageInfo", '{', "hasNextPage", ',');
        app.graphql.QuerySelections.append(stringBuilder, "hasPreviousPage", '}', ',', "edges");
        // These appends write edges{cursor,node{ followed by the product fields. They then close
        // node, edges and finally the products block.
        stringBuilder.append('{');
        stringBuilder.append("cursor");
        ProductFieldsBuilder productFieldsBuilder =
                new ProductFieldsBuilder();
        stringBuilder.append(',');
        stringBuilder.append("node");
        stringBuilder.append('{');
        productFieldsBuilder.a(new f8_2(stringBuilder));
        stringBuilder.append('}').append('}');
        query.a.append('}');
    }

    @Override
    public void g(t6_2 fragment) {
        ProductsQuery subquery = new ProductsQuery(this.after, this.options, 3);
        fragment.e(subquery);
    }

    @Override
    public void k(p8_2 query) {
        ProductsQuery add = new ProductsQuery(this.options, this.after, 1);
        query.h(add, TransportContextQuery.ALTERNATE);
    }
}
