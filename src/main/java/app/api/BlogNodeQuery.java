/*
 * Writes one GraphQL selection into the builder's buffer, choosing its shape by kind. A nonzero
 * kind emits node(id:...) and then an inner selection: it passes "Blog" to the node writer and
 * fills the fields from a StringArgDefinition built from name. Kind 0 hands argument objects built
 * from id and name to builder.d.
 */
package app.api;

import app.graphql.StringArgQuery;
import w8.g_2;
import com.shopify.buy3.b_2.p8_2;
import com.shopify.buy3.b_2.q8_2;
import com.shopify.buy3.b_2.s_2;
import com.shopify.buy3.b_2.t6_2;

public final class BlogNodeQuery implements q8_2 {
  public final int kind;
  public final String id;
  public final String name;

  public BlogNodeQuery(String id, String name, int kind) {
      this.kind = kind;
    this.id = id;
    this.name = name;
  }

  @Override
  public final void k(p8_2 builder) {
      // Kind 0 passes id to StringArgDefinition and name to StringArgQuery; other kinds use id as
      // the node id and name for the fields builder.
      int kindType = this.kind;
      if (kindType != 0) {
          String id = this.id;
          String blogQuery = this.name;

          builder.b("node");
          builder.a.append("(id:");
          g_2.a(builder.a, id);
          builder.a.append(')');
          builder.a.append('{');
          // sb is the same StringBuilder as builder.a, so the nested writers and the two closing
          // braces below all append to one buffer, in order.
          StringBuilder sb = builder.a;
          g_2<t6_2> nodeQuery = new t6_2(sb);
          StringArgDefinition graphFieldSet = new StringArgDefinition(blogQuery, 8);
          nodeQuery.c("Blog");
          graphFieldSet.b(new s_2(sb));
          sb.append('}');
          builder.a.append('}');
      } else {
          StringArgDefinition graphFieldSet = new StringArgDefinition(this.id, 3);
          builder.d(graphFieldSet, new StringArgQuery(this.name, 4));
      }
  }
}
