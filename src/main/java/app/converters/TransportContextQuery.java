/*
 * Lists the transport contexts that have events, rebuilds a flag-carrying object from a Bundle,
 * writes three GraphQL selections (variant fields, paged product edges, order prices) and forwards
 * an activity to ht.a. The database path links two classes: apply runs a join query and passes its
 * cursor to ContextListMapper.DEFAULT, which turns each row into a context. No method reads kind.
 */
package app.converters;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.uxcam.internals.hp;
import com.uxcam.internals.ht;

import app.api.ProductFieldsBuilder;

import java.util.List;

public final class TransportContextQuery implements SQLiteEventStore.Function, com.google.android.exoplayer2.f_2.a_2,
        com.shopify.buy3.b_2.u6_2, com.shopify.buy3.b_2.y7_2, com.shopify.buy3.b_2.e2_2, hp.aa_2 {
    public static final TransportContextQuery DEFAULT = new TransportContextQuery(1);
    public static final TransportContextQuery ALTERNATE = new TransportContextQuery(2);
    public static final TransportContextQuery LAST = new TransportContextQuery(13);

    public final int kind;

    public TransportContextQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        // The value under key index 0 must equal 3; a missing key reads as -1, which makes the
        // argument false.
        com.google.android.exoplayer2.util.a_2.a(bundle.getInt(com.google.android.exoplayer2.a0_2.a(0), -1) == 3);
        // The one-argument constructor is used only when the flag under index 1 is set, and its
        // value comes from index 2, defaulting to false.
        return bundle.getBoolean(com.google.android.exoplayer2.a0_2.a(1), false)
                ? new com.google.android.exoplayer2.a0_2(bundle.getBoolean(com.google.android.exoplayer2.a0_2.a(2), false))
                : new com.google.android.exoplayer2.a0_2();
    }

    @Override
    public Object apply(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        // The join keeps only contexts referenced by at least one event, and DISTINCT lists each
        // once even when it has many events; the columns are in the order ContextListMapper reads
        // them.
        return (List) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ContextListMapper.DEFAULT);
    }

    @Override
    public void g(com.shopify.buy3.b_2.t6_2 query) {
        query.c("ProductVariant");
        StringBuilder builder = query.a;
        com.shopify.buy3.b_2.l8_2 variantQuery = new com.shopify.buy3.b_2.l8_2(builder);
        variantQuery.b("selectedOptions");
        // The braces around selectedOptions are written straight into the shared buffer, enclosing
        // name and value.
        app.graphql.QuerySelections.append(builder.append('{').append("name"), ',', "value", '}');
        variantQuery.b("availableForSale");
        variantQuery.b("quantityAvailable");
        query.a.append('}');
    }

    @Override
    public void b(com.shopify.buy3.b_2.x7_2 query) {
        // Paging info comes first, then edges, each wrapped in its own braces.
        query.b("pageInfo");
        query.a.append('{');
        app.graphql.QuerySelections.append(query.a, "hasNextPage", ',', "hasPreviousPage");
        query.a.append('}');
        query.b("edges");
        query.a.append('{');
        StringBuilder builder = query.a;
        builder.append("cursor");
        // Each edge holds its cursor and a node whose fields ProductFieldsBuilder writes through a
        // wrapper on the same buffer.
        ProductFieldsBuilder productFields = new ProductFieldsBuilder();
        builder.append(',');
        builder.append("node");
        builder.append('{');
        productFields.a(new com.shopify.buy3.b_2.f8_2(builder));
        builder.append('}');
        query.a.append('}');
    }

    @Override
    public void c(com.shopify.buy3.b_2.d2_2 query) {
        // Writes the same order-price selection as OrderPriceWriter, with each price block closed
        // by the '}' passed after currencyCode.
        query.b("order");
        query.a.append('{');
        StringBuilder builder = query.a;
        com.shopify.buy3.b_2.f7_2 orderQuery = new com.shopify.buy3.b_2.f7_2(builder);
        JsonWriterHelper.writeField(orderQuery, "totalPrice", builder, '{', "amount");
        app.graphql.QuerySelections.append(builder, ',', "currencyCode", '}');
        JsonWriterHelper.writeField(orderQuery, "totalShippingPrice", builder, '{', "amount");
        app.graphql.QuerySelections.append(builder, ',', "currencyCode", '}');
        JsonWriterHelper.writeField(orderQuery, "totalTax", builder, '{', "amount");
        app.graphql.QuerySelections.append(builder, ',', "currencyCode", '}');
        query.a.append('}');
    }

    @Override
    public void a(Activity activity) {
        ht.a(activity);
    }
}
