/*
 * Restores audio attributes from a Bundle with a default for each key, writes an order-price
 * selection into a GraphQL buffer, and supplies several callbacks. Only the bundle reader, the
 * price writer and the cursor check have logic. The rest ignore their input or return a fixed
 * answer, and no method reads kind.
 */
package app.converters;

import android.database.Cursor;
import android.os.Bundle;

import app.api.StatusCallback;

import app.task.AudioAttributes;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class OrderPriceWriter implements SQLiteEventStore.Function, com.google.android.exoplayer2.f_2.a_2,
        Id3Decoder.FramePredicate, StatusCallback, com.shopify.buy3.b_2.o5_2, com.shopify.buy3.b_2.e2_2 {
    public static final OrderPriceWriter DEFAULT = new OrderPriceWriter(0);
    public static final OrderPriceWriter ALTERNATE = new OrderPriceWriter(2);
    public static final OrderPriceWriter LAST = new OrderPriceWriter(3);

    public final int kind;

    public OrderPriceWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        int contentType;
        // Each of the four values is taken only if its key is present, otherwise the defaults 0,
        // 0, 1, 1 apply in constructor order. For example, a bundle holding only key index 2 set
        // to 5 yields (0, 0, 5, 1).
        if (bundle.containsKey(AudioAttributes.keyForField(0))) {
            contentType = bundle.getInt(AudioAttributes.keyForField(0));
        } else {
            contentType = 0;
        }

        int flags;
        if (bundle.containsKey(AudioAttributes.keyForField(1))) {
            flags = bundle.getInt(AudioAttributes.keyForField(1));
        } else {
            flags = 0;
        }

        int usage;
        if (bundle.containsKey(AudioAttributes.keyForField(2))) {
            usage = bundle.getInt(AudioAttributes.keyForField(2));
        } else {
            usage = 1;
        }

        int capturePolicy;
        if (bundle.containsKey(AudioAttributes.keyForField(3))) {
            capturePolicy = bundle.getInt(AudioAttributes.keyForField(3));
        } else {
            capturePolicy = 1;
        }

        return new AudioAttributes(contentType, flags, usage, capturePolicy, null);
    }

    @Override
    public void c(com.shopify.buy3.b_2.d2_2 query) {
        query.b("order");
        query.a.append('{');
        StringBuilder builder = query.a;
        // The order wrapper shares the same buffer, so its field writes and the direct appends
        // interleave in call order.
        com.shopify.buy3.b_2.f7_2 orderQuery = new com.shopify.buy3.b_2.f7_2(builder);
        // Each price block is opened by writeField and closed by the '}' passed to the following
        // append, giving amount then currencyCode.
        JsonWriterHelper.writeField(orderQuery, "totalPrice", builder, '{', "amount");
        app.graphql.QuerySelections.append(builder, ',', "currencyCode", '}');
        JsonWriterHelper.writeField(orderQuery, "totalShippingPrice", builder, '{', "amount");
        app.graphql.QuerySelections.append(builder, ',', "currencyCode", '}');
        JsonWriterHelper.writeField(orderQuery, "totalTax", builder, '{', "amount");
        app.graphql.QuerySelections.append(builder, ',', "currencyCode", '}');
        // Closes the order block opened right after the order field.
        query.a.append('}');
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Accepts no frames
        return false;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Nothing to do with the result
    }

    @Override
    public Object apply(Object o) {
        // Reports whether another row exists; each call also moves the cursor forward one row.
        return ((Cursor) o).moveToNext();
    }

    /**
     * Takes no action on the address.
     */
    @Override
    public void a(com.shopify.buy3.b_2.n5_2 address) {
    }
}
