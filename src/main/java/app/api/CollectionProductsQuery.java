/*
 * Writes the products connection of a collection into a Storefront query string. g hands the query
 * a copy of this object, and c appends the products field, its paging and sort arguments, then the
 * selection. All writes go through one shared StringBuilder, so the append order is the query
 * text.
 */
package app.api;

import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.l2_2;
import com.shopify.buy3.b_2.m2_2;
import com.shopify.buy3.b_2.t6_2;
import com.shopify.buy3.b_2.u6_2;
import com.shopify.buy3.b_2.v7_2;

/**
 * Holds the page size, cursor, reverse flag and sort key that c writes as arguments.
 */
public final class CollectionProductsQuery implements u6_2, m2_2 {
  public final int first;
  public final String cursor;
  public final boolean reverse;
  public final v7_2 sortKey;

  /**
   * The variant does not change any field; both branches store the same values.
   */
  public CollectionProductsQuery(int first, String cursor, boolean reverse, v7_2 sortKey, int variant) {
    if (variant != 1) {
      this.first = first;
      this.cursor = cursor;
      this.reverse = reverse;
      this.sortKey = sortKey;
      return;
    }
    this.first = first;
    this.cursor = cursor;
    this.reverse = reverse;
    this.sortKey = sortKey;
  }

  @Override
  public void g(t6_2 query) {
    // Passes a copy with the same arguments and variant 1 to the query.
    query.e(new CollectionProductsQuery(this.first, this.cursor, this.reverse, this.sortKey, 1));
  }

  @Override
  public void c(l2_2 query) {
    int firstValue = this.first;
    String cursorValue = this.cursor;
    boolean reverseValue =  this.reverse;
    v7_2 sortKeyValue = this.sortKey;
    query.b("products");
    // The argument builder wraps the query's own builder a, so its calls write straight into the
    // query text.
    l2_2.a_2 connFields = query.new a_2(query.a);
    connFields.c(firstValue);
    connFields.b(cursorValue);
    connFields.d(reverseValue);
    connFields.e(sortKeyValue);
    // close the argument list unless the builder already did
    if (!connFields.c) {
      connFields.a.append(')');
    }

    // The resulting shape is products(...){pageInfo{hasNextPage},edges{cursor,node{...}}}.
    query.a.append('{');
    StringBuilder sb = query.a;

    // Selection is pageInfo with hasNextPage, then edges with each cursor and the product node
    // fields.
    app.graphql.QuerySelections.append(sb, "pageInfo", '{', "hasNextPage", '}');
    sb.append(',');
    sb.append("edges");
    sb.append('{');
    sb.append("cursor");
    // The product field builder is created here but only used once the node brace is open.
    ProductFieldsBuilder productFields = new ProductFieldsBuilder();
    sb.append(',');

    sb.append("node");
    sb.append('{');

    f8_2 product = new f8_2(sb);
    productFields.a(product);
    // The first brace closes node, the second closes edges.
    sb.append('}');
    sb.append('}');

    // Closes the selection opened after the argument list.
    query.a.append('}');

  }
}
