/*
 * Reads a single long from a cursor, rebuilds a track-group record from a Bundle with defaults for
 * the missing arrays, and writes one of two GraphQL selections. Only the selection writer depends
 * on kind. The other methods behave the same for every instance.
 */
package app.converters;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.matkit.MatkitApplication;

import bundles.BundleConverter;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Objects;

public final class CursorIdMapper implements SQLiteEventStore.Function, com.google.android.exoplayer2.f_2.a_2,
        com.shopify.buy3.b_2.q8_2 {
    /**
     * Only kind 10 (ALTERNATE) changes the output; kinds 1 and 12 take the same branch.
     */
    public static final CursorIdMapper DEFAULT = new CursorIdMapper(1);
    public static final CursorIdMapper ALTERNATE = new CursorIdMapper(10);
    public static final CursorIdMapper LAST = new CursorIdMapper(12);

    public final int kind;

    public CursorIdMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        // Returns a boxed Long from column 0 of the first row, or null when the cursor is empty;
        // later rows are not read.
        return !cursor.moveToNext() ? null : cursor.getLong(0);
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        // The group under key index 0 is mandatory: if it comes back null, requireNonNull throws
        // NullPointerException.
        TrackGroup group = BundleConverter.fromNullableBundle(TrackGroup.CREATOR,
                bundle.getBundle(com.google.android.exoplayer2.c0_2.a_2.a(0)));
        Objects.requireNonNull(group);
        // Missing arrays default to arrays sized to the group length, so a group of length 3 gives
        // {0,0,0} here and {false,false,false} for the selection flags.
        int[] trackSupport = com.google.common.base.MoreObjects.firstNonNull(
                bundle.getIntArray(com.google.android.exoplayer2.c0_2.a_2.a(1)), new int[group.length]);
        // A missing type is read as -1.
        int trackType = bundle.getInt(com.google.android.exoplayer2.c0_2.a_2.a(2), -1);
        boolean[] selected = com.google.common.base.MoreObjects.firstNonNull(
                bundle.getBooleanArray(com.google.android.exoplayer2.c0_2.a_2.a(3)), new boolean[group.length]);
        return new com.google.android.exoplayer2.c0_2.a_2(group, trackSupport, trackType, selected);
    }

    @Override
    public void k(com.shopify.buy3.b_2.p8_2 query) {
        // Only kind 10 (ALTERNATE) writes the localization block. Every other kind writes the
        // selected item's fields, so MatkitApplication.instance.checkout must be set.
        switch (this.kind) {
            case 10:
                query.b("localization");
                // The braces balance across the block: availableCountries and country each open an
                // object with a nested currency object, and the final append to query.a closes
                // localization.
                query.a.append('{');
                StringBuilder builder = query.a;
                app.graphql.QuerySelections.append(builder, "availableCountries", '{', "name", ',');
                app.graphql.QuerySelections.append(builder, "isoCode", ',', "currency", '{');
                app.graphql.QuerySelections.append(builder, "name", ',', "isoCode", ',');
                app.graphql.QuerySelections.append(builder, "symbol", '}', ',', "unitSystem");
                builder.append('}');
                builder.append(',');
                builder.append("country");
                builder.append('{');
                app.graphql.QuerySelections.append(builder, "name", ',', "isoCode", ',');
                app.graphql.QuerySelections.append(builder, "currency", '{', "name", ',');
                app.graphql.QuerySelections.append(builder, "isoCode", ',', "symbol", '}');
                app.graphql.QuerySelections.append(builder, ',', "unitSystem", '}');
                query.a.append('}');
                break;
            default:
                query.f(MatkitApplication.instance.checkout.getId(), app.graphql.GiftCardSerializer.defaultInstance);
        }
    }
}
