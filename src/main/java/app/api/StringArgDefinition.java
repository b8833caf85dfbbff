/*
 * One object serves as query, mutation and fragment writer: j writes checkout mutations, k writes
 * root queries, a writes the blog handle argument, and g and b write the articles fragment. Its
 * only state is the two final fields, so an instance can write its shape any number of times.
 * Mutations also read the current checkout id from MatkitApplication as they write. In the shown
 * callers, ProductHelper uses kind 6 for pages and kind 11 for collections, and g uses kind 8.
 */
package app.api;

import com.matkit.MatkitApplication;

import java.util.HashSet;

import w8.b_2;
import w8.e_2;
import w8.g_2;

/**
 * Writes several GraphQL query and mutation shapes. queryKind picks the shape in j and k, and
 * argument is the one string input: a handle, cursor, discount code, access token or email,
 * depending on the kind.
 */
public final class StringArgDefinition implements com.shopify.buy3.b_2.q8_2, com.shopify.buy3.b_2.r6_2,
        com.shopify.buy3.b_2.p8_2.a_2, com.shopify.buy3.b_2.u6_2, com.shopify.buy3.b_2.t_2 {
    /**
     * A null argument is allowed in k, where it drops the handle or after argument, but not in the
     * three mutations.
     */
    public final String argument;

    /**
     * The constructor, a, g and b never branch on this value.
     */
    public final int queryKind;
    /**
     * Every branch stores argument the same way, so only queryKind decides behaviour later. Any
     * int is accepted, and values no case names fall to each method's default branch.
     */
    public StringArgDefinition(String argument, int queryKind) {
        this.queryKind = queryKind;
        switch (queryKind) {
            case 1:
                this.argument = argument;
                break;
            case 2:
                this.argument = argument;
                break;
            case 3:
                this.argument = argument;
                break;
            case 4:
                this.argument = argument;
                break;
            case 5:
                this.argument = argument;
                break;
            case 6:
                this.argument = argument;
                break;
            case 7:
                this.argument = argument;
                break;
            case 8:
                this.argument = argument;
                break;
            case 9:
                this.argument = argument;
                break;
            case 10:
                this.argument = argument;
                break;
            case 11:
                this.argument = argument;
                break;
            default:
                this.argument = argument;
        }
    }

    /**
     * Writes a checkout mutation: kind 2 applies a discount code, kind 5 associates a customer,
     * and any other kind updates the email. The checkout id is read when the query is written, not
     * when this builder is constructed.
     */
    @Override
    public void j(com.shopify.buy3.b_2.q6_2 fieldSelectionWriter) {
        // A builder made with kind 11 for collections would therefore write checkoutEmailUpdateV2
        // if j were called on it.
        switch (queryKind) {
            case 2:
                {
                    // toString() on a null argument throws NullPointerException, so all three
                    // mutations need a non-null argument.
                    String value2 = argument;
                    // If MatkitApplication holds no checkout, getId() here throws
                    // NullPointerException.
                    e_2 checkoutId = MatkitApplication.instance.checkout.getId();
                    fieldSelectionWriter.b("checkoutDiscountCodeApplyV2");
                    fieldSelectionWriter.a.append("(discountCode:");
                    // Here the discount code comes before the checkout id, the reverse of the
                    // argument order in the other two mutations.
                    g_2.a(fieldSelectionWriter.a, value2.toString());
                    fieldSelectionWriter.a.append(",checkoutId:");
                    g_2.a(fieldSelectionWriter.a, checkoutId.a);
                    fieldSelectionWriter.a.append(')');
                    // This brace opens the mutation's selection and is closed by the final append,
                    // so the helper calls in between must leave their own braces balanced.
                    fieldSelectionWriter.a.append('{');
                    StringBuilder fields = fieldSelectionWriter.a;
                    // The pieces passed to these helpers, in order, spell the checkout selection
                    // followed by checkoutUserErrors{code,field,message}. Keep their order and
                    // brace characters in step.
                    app.graphql.QuerySelections.writeCheckout(fields,
                            app.graphql.QuerySelections.checkoutField(fields, "checkout", '{'), '}', ',',
                            "checkoutUserErrors");
                    app.graphql.QuerySelections.append(fields, '{', "code", ',', "field");
                    app.graphql.QuerySelections.append(fields, ',', "message", '}');
                    fieldSelectionWriter.a.append('}');
                    return;
                }
            case 5:
                {
                    String value0 = argument;
                    e_2 checkoutId = MatkitApplication.instance.checkout.getId();
                    fieldSelectionWriter.b("checkoutCustomerAssociateV2");
                    fieldSelectionWriter.a.append("(checkoutId:");
                    g_2.a(fieldSelectionWriter.a, checkoutId.a);
                    fieldSelectionWriter.a.append(",customerAccessToken:");
                    g_2.a(fieldSelectionWriter.a, value0.toString());
                    fieldSelectionWriter.a.append(')');
                    fieldSelectionWriter.a.append('{');
                    StringBuilder fields = fieldSelectionWriter.a;
                    // Unlike the other two mutations, this one selects only checkout, through
                    // d2_2, and no user errors. The first closing brace ends checkout and the
                    // second ends the mutation.
                    app.graphql.QuerySelections.checkoutField(fields, "checkout", '{')
                            .c(new com.shopify.buy3.b_2.d2_2(fields));
                    fields.append('}');
                    fieldSelectionWriter.a.append('}');
                    return;
                }
            default:
                {
                    String value0 = argument;
                    e_2 checkoutId = MatkitApplication.instance.checkout.getId();
                    // Written for kinds 0, 1, 3 and 4 and for every kind from 6 up, since none of
                    // them has its own case.
                    fieldSelectionWriter.b("checkoutEmailUpdateV2");
                    fieldSelectionWriter.a.append("(checkoutId:");
                    g_2.a(fieldSelectionWriter.a, checkoutId.a);
                    fieldSelectionWriter.a.append(",email:");
                    g_2.a(fieldSelectionWriter.a, value0.toString());
                    fieldSelectionWriter.a.append(')');
                    fieldSelectionWriter.a.append('{');
                    StringBuilder fields = fieldSelectionWriter.a;
                    app.graphql.QuerySelections.writeCheckout(fields,
                            app.graphql.QuerySelections.checkoutField(fields, "checkout", '{'), '}', ',',
                            "checkoutUserErrors");
                    app.graphql.QuerySelections.append(fields, '{', "code", ',', "field");
                    app.graphql.QuerySelections.append(fields, ',', "message", '}');
                    // Closes the mutation brace that was opened before the selection.
                    fieldSelectionWriter.a.append('}');
                    return;
                }
        }
    }

    /**
     * Writes a root query field: kind 0 writes collection(handle), 1 is delegated to e, 6 writes
     * page(handle), 10 writes product(handle), and any other kind writes collections(first:250,
     * after).
     */
    @Override
    public void k(com.shopify.buy3.b_2.p8_2 fieldSelectionWriter) {
        // Cases 0, 6 and 10 share one pattern: the field name, an optional handle argument and a
        // braced selection, with only the selection differing.
        switch (queryKind) {
            case 0:
                {
                    // collection(handle: ...)
                    String handle = this.argument;
                    fieldSelectionWriter.b("collection");
                    StringBuilder arguments = fieldSelectionWriter.a;
                    // A new set is made on each call, so the duplicate check could fire only if
                    // one call added the same argument twice.
                    HashSet<String> specifiedArguments = new HashSet<>();
                    // A null handle writes no parentheses at all, leaving a bare field such as
                    // collection{...}.
                    boolean noArguments;
                    if (handle != null) {
                        if (!specifiedArguments.add("handle")) {
                            throw new RuntimeException("Already specified argument handle");
                        }
                        arguments.append('(');
                        arguments.append("handle");
                        arguments.append(':');
                        g_2.a(fieldSelectionWriter.a, handle);
                        noArguments = false;
                    } else {
                        noArguments = true;
                    }
                    if (!noArguments) {
                        arguments.append(')');
                    }
                    fieldSelectionWriter.a.append('{');
                    StringBuilder fields = fieldSelectionWriter.a;
                    g_2<com.shopify.buy3.b_2.l2_2> collection = new com.shopify.buy3.b_2.l2_2(fields);
                    collection.b("handle");
                    collection.b("title");
                    collection.b("image");
                    // This brace opens the image selection and is closed just before the
                    // collection's closing brace.
                    fields.append('{');
                    com.shopify.buy3.b_2.z4_2 image = new com.shopify.buy3.b_2.z4_2(fields);
                    // Here d() is called before b("id"), the reverse of the order in the
                    // collections shape below.
                    image.d();
                    image.b("id");
                    fields.append('}');
                    fieldSelectionWriter.a.append('}');
                    // Closes the collection selection opened after the arguments.
                    return;
                }
            case 1:
                {
                    // Kind 1 hands both the argument and the selection to e and writes nothing
                    // itself.
                    fieldSelectionWriter.e(this.argument, app.graphql.GraphQueryFilter.customerMode);
                    return;
                }
            case 6:
                {
                    // page(handle: ...)
                    String handle = this.argument;
                    // ProductHelper.loadPage reaches this branch with kind 6 and the page handle
                    // as argument.
                    fieldSelectionWriter.b("page");
                    StringBuilder arguments = fieldSelectionWriter.a;
                    HashSet<String> specifiedArguments = new HashSet<>();
                    boolean noArguments;
                    if (handle != null) {
                        if (!specifiedArguments.add("handle")) {
                            throw new RuntimeException("Already specified argument handle");
                        }
                        arguments.append('(');
                        arguments.append("handle");
                        arguments.append(':');
                        g_2.a(fieldSelectionWriter.a, handle);
                        noArguments = false;
                    } else {
                        noArguments = true;
                    }
                    if (!noArguments) {
                        arguments.append(')');
                    }
                    // No nested selection is opened inside page, so one closing brace ends it.
                    fieldSelectionWriter.a.append('{');
                    g_2<com.shopify.buy3.b_2.l7_2> page = new com.shopify.buy3.b_2.l7_2(fieldSelectionWriter.a);
                    page.b("body");
                    page.b("handle");
                    page.b("title");
                    page.b("onlineStoreUrl");
                    fieldSelectionWriter.a.append('}');
                    return;
                }
            case 10:
                {
                    // product(handle: ...)
                    String handle = this.argument;
                    // ProductFieldsBuilder supplies the whole product selection, written inside
                    // the braces below.
                    ProductFieldsBuilder productFields = new ProductFieldsBuilder();
                    // The same handle pattern as collection and page, with only the selection
                    // coming from ProductFieldsBuilder.
                    fieldSelectionWriter.b("product");
                    StringBuilder arguments = fieldSelectionWriter.a;
                    HashSet<String> specifiedArguments = new HashSet<>();
                    boolean noArguments;
                    if (handle != null) {
                        if (!specifiedArguments.add("handle")) {
                            throw new RuntimeException("Already specified argument handle");
                        }
                        arguments.append('(');
                        arguments.append("handle");
                        arguments.append(':');
                        g_2.a(fieldSelectionWriter.a, handle);
                        noArguments = false;
                    } else {
                        noArguments = true;
                    }
                    if (!noArguments) {
                        arguments.append(')');
                    }
                    fieldSelectionWriter.a.append('{');
                    // f8_2 wraps the same buffer, so ProductFieldsBuilder's fields land between
                    // these two braces.
                    productFields.a(new com.shopify.buy3.b_2.f8_2(fieldSelectionWriter.a));
                    fieldSelectionWriter.a.append('}');
                    return;
                }
            default:
                {
                    // collections(first: 250, after: ...)
                    String after = this.argument;
                    // ProductHelper.loadShopifyCollections reaches this branch with kind 11 and
                    // its paging cursor as argument.
                    fieldSelectionWriter.b("collections");
                    StringBuilder arguments = fieldSelectionWriter.a;
                    HashSet<String> specifiedArguments = new HashSet<>();
                    // first is fixed at 250, so the argument list always starts with "(first:250".
                    // after is then joined with a comma, e.g. after "abc" gives
                    // collections(first:250,after:"abc"), and a null after gives
                    // collections(first:250).
                    Integer first = 250;
                    boolean noArguments = true;
                    if (first != null) {
                        if (!specifiedArguments.add("first")) {
                            throw new RuntimeException("Already specified argument first");
                        }
                        arguments.append('(');
                        arguments.append("first");
                        arguments.append(':');
                        // first is appended as a bare number, not passed through g_2.a as the
                        // string arguments are.
                        fieldSelectionWriter.a.append(first);
                        noArguments = false;
                    }
                    if (after != null) {
                        if (!specifiedArguments.add("after")) {
                            throw new RuntimeException("Already specified argument after");
                        }
                        // The '(' branch only matters if first is ever made optional. With first
                        // set, after always follows a comma.
                        if (noArguments) {
                            arguments.append('(');
                        } else {
                            arguments.append(',');
                        }
                        arguments.append("after");
                        arguments.append(':');
                        g_2.a(fieldSelectionWriter.a, after);
                        noArguments = false;
                    }
                    if (!noArguments) {
                        arguments.append(')');
                    }
                    // Writes pageInfo{hasNextPage},edges{cursor,node{title,image{...}}}.
                    // hasNextPage and cursor are what a caller needs to request the next page.
                    fieldSelectionWriter.a.append('{');
                    StringBuilder fields = fieldSelectionWriter.a;
                    fields.append("pageInfo");
                    fields.append('{');
                    fields.append("hasNextPage");
                    fields.append('}');
                    fields.append(',');
                    fields.append("edges");
                    fields.append('{');
                    fields.append("cursor");
                    fields.append(',');
                    fields.append("node");
                    fields.append('{');
                    g_2<com.shopify.buy3.b_2.l2_2> collection = new com.shopify.buy3.b_2.l2_2(fields);
                    collection.b("title");
                    collection.b("image");
                    fields.append('{');
                    com.shopify.buy3.b_2.z4_2 image = new com.shopify.buy3.b_2.z4_2(fields);
                    image.b("id");
                    image.d();
                    // These three braces close image, node and edges, and the next one closes
                    // collections.
                    fields.append('}').append('}').append('}');
                    fieldSelectionWriter.a.append('}');
                    return;
                }
        }
    }

    // Blog arguments: the argument is the blog's handle.
    @Override
    public void a(com.shopify.buy3.b_2.p8_2.b_3 arguments) {
        // Written for every queryKind, and unlike k, this method has no branch for a null handle.
        arguments.a("handle");
        g_2.a(arguments.a, argument);
    }

    /**
     * Writes a fragment on Blog whose body is the articles field. The nested builder's kind 8 has
     * no effect because b never reads queryKind. It only carries the argument through as the
     * cursor.
     */
    @Override
    public void g(com.shopify.buy3.b_2.t6_2 fieldSelectionWriter) {
        String argument = this.argument;
        // The nested builder carries the same argument, so the fragment's articles page after the
        // same cursor as this builder.
        StringArgDefinition spreadFragment = new StringArgDefinition(argument, 8);
        // fragment on Blog
        fieldSelectionWriter.c("Blog");
        spreadFragment.b(new com.shopify.buy3.b_2.s_2(fieldSelectionWriter.a));
        // b writes only the articles field, so this brace ends the Blog fragment body.
        fieldSelectionWriter.a.append('}');
    }

    /**
     * Writes articles sorted by PUBLISHED_AT reversed, so the newest come first, ten per page. A
     * non-null argument is used as the after cursor to fetch the following page.
     */
    @Override
    public void b(com.shopify.buy3.b_2.s_2 fieldSelectionWriter) {
        String after = this.argument;
        // get articles
        fieldSelectionWriter.b("articles");
        b_2 arguments = fieldSelectionWriter.new a_2(fieldSelectionWriter.a);
        // first, sortKey and reverse are constants, so each of their null checks always passes and
        // only after is optional.
        Integer first = 10;
        if (first != null) {
            arguments.a("first");
            fieldSelectionWriter.a.append(first);
        }
        com.shopify.buy3.b_2.k_2 sortKey = com.shopify.buy3.b_2.k_2.PUBLISHED_AT;
        if (sortKey != null) {
            arguments.a("sortKey");
            // The sort key goes in through toString() without quotes, as an enum value rather than
            // a string literal.
            fieldSelectionWriter.a.append(sortKey.toString());
        }
        Boolean reverse = Boolean.TRUE;
        if (reverse != null) {
            arguments.a("reverse");
            // Boolean.TRUE is appended as the text true.
            fieldSelectionWriter.a.append(reverse);
        }
        // A null argument asks for the first page, and a cursor taken from an earlier page's edges
        // asks for the next ten articles.
        if (after != null) {
            arguments.a("after");
            g_2.a(fieldSelectionWriter.a, after);
        }
        // The closing parenthesis is written only when isFirst is false, pairing with what
        // addArgument opened.
        if (!arguments.c) {
            arguments.a.append(')');
        }
        // Opens the articles selection, which the last brace of this method closes.
        fieldSelectionWriter.a.append('{');
        StringBuilder fields = fieldSelectionWriter.a;
        // Together these helper arguments spell
        // pageInfo{hasNextPage,hasPreviousPage},edges{cursor,node.
        app.graphql.QuerySelections.append(fields, "pageInfo", '{', "hasNextPage", ',');
        app.graphql.QuerySelections.append(fields, "hasPreviousPage", '}', ',', "edges");
        app.graphql.QuerySelections.append(fields, '{', "cursor", ',', "node");
        fields.append('{');
        g_2<com.shopify.buy3.b_2.j_2> article = new com.shopify.buy3.b_2.j_2(fields);
        // authorV2 opens its own selection, which is closed right after name.
        article.b("authorV2");
        fields.append('{');
        fields.append("name");
        fields.append('}');
        // contentHtml, title, tags and onlineStoreUrl are written before image, so image's brace
        // pair comes last inside node.
        article.b("contentHtml");
        article.b("title");
        article.b("tags");
        article.b("onlineStoreUrl");
        article.b("image");
        fields.append('{');
        com.shopify.buy3.b_2.z4_2 image = new com.shopify.buy3.b_2.z4_2(fields);
        image.d();
        image.b("id");
        // These close image, node and edges, and the next brace closes articles.
        fields.append('}').append('}').append('}');
        fieldSelectionWriter.a.append('}');
    }
}
