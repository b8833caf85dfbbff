/*
 * Implements two selection interfaces: b writes the article-by-handle selection into the blog's
 * builder and ignores kind, while k hands the value to the query together with
 * GraphQueryFilter.addressesMode.
 */
package app.graphql;

import com.shopify.buy3.b_2;

/**
 * Query definitions on one string: kind 4 selects the blog's article with that handle, kind 5
 * the addresses of the customer with that access token.
 */
public final class StringArgQuery implements b_2.t_2, b_2.q8_2 {
    public final String value;
    public final int kind;

    public StringArgQuery(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void b(b_2.s_2 blog) {
        StringBuilder sb = blog.a;
        blog.b("articleByHandle");
        sb.append("(handle:");
        w8.g_2.a(sb, value);
        sb.append("){");
        b_2.j_2 article = new b_2.j_2(sb);
        article.b("authorV2");
        sb.append("{name}");
        article.b("contentHtml");
        article.b("excerpt");
        article.b("tags");
        article.b("title");
        article.b("blog");
        // blog is a nested object, so its title gets its own braces; the last brace closes
        // articleByHandle.
        sb.append('{');
        new b_2.s_2(sb).b("title");
        sb.append("}}");
    }

    @Override
    public void k(b_2.p8_2 query) {
        // The mode is read from a static field, so the selection depends on that field's value
        // when k runs.
        query.e(value, GraphQueryFilter.addressesMode);
    }
}
