/*
 * Writes one GraphQL selection, chosen by kind, that looks up a node or product recommendations by
 * the id held in product. Each branch writes its field name and an id argument through g_2.a and
 * opens a brace. A nested writer then fills in the fields from a new field set, and the brace is
 * closed.
 */
package app.api;

import w8.e_2;
import w8.g_2;
import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.p8_2;
import com.shopify.buy3.b_2.q8_2;
import com.shopify.buy3.b_2.t6_2;

/**
 * Kind 0 queries a checkout node, kind 1 a product node and any other kind the
 * product recommendations.
 */
public final class ProductNodeQuery implements q8_2 {
  public final int kind;
  /**
   * Holds a checkout id when kind is 0 and a product id otherwise; only its a value reaches the
   * query text.
   */
  public final e_2 product;

  public ProductNodeQuery(e_2 product, int kind) {
      this.kind = kind;
      if (kind != 1) {
          this.product = product;
          return;
      }
      this.product = product;
  }

  @Override
  public final void k(p8_2 builder) {
      int kindType = this.kind;
      if (kindType == 0) {
          e_2 checkoutId = this.product;
          builder.b("node");
          builder.a.append("(id:");
          g_2.a(builder.a, checkoutId.a);
          builder.a.append(')');
          builder.a.append('{');
          t6_2 nodeQuery = new t6_2(builder.a);
          CheckoutGiftCardQuery graphFieldSet = new CheckoutGiftCardQuery();
          nodeQuery.d(graphFieldSet);
          builder.a.append('}');
      } else if (kindType != 1) {
          e_2 recommendationsQuery = this.product;
          ProductFieldsBuilder graphFieldSet = new ProductFieldsBuilder();

          builder.b("productRecommendations");
          builder.a.append("(productId:");
          g_2.a(builder.a, recommendationsQuery.a);
          builder.a.append(')');

          builder.a.append('{');
          f8_2 e = new f8_2(builder.a);
          graphFieldSet.a(e);
          builder.a.append('}');

      } else {
          e_2 node2Query = this.product;
          builder.b("node");
          builder.a.append("(id:");
          g_2.a(builder.a, node2Query.a);
          builder.a.append(')');
          builder.a.append('{');
          t6_2 s = new t6_2(builder.a);
          ProductFieldsBuilder graphFieldSet2 = new ProductFieldsBuilder();
          s.f(graphFieldSet2);
          builder.a.append('}');
      }
  }
}
