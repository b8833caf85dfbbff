/*
 * Rebuilds an object from five bundled values, with a default for each missing key, and returns
 * the first long of a cursor, falling back to 0. Both query callbacks are empty. No method reads
 * kind.
 */
package app.converters;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public final class PlaybackPositionMapper implements SQLiteEventStore.Function, com.google.android.exoplayer2.f_2.a_2,
        com.shopify.buy3.b_2.o5_2, com.shopify.buy3.b_2.g8_2 {
    public static final PlaybackPositionMapper DEFAULT = new PlaybackPositionMapper(1);

    public final int kind;

    public PlaybackPositionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        // Missing keys take their defaults: index 0, position 0, placeholder false, and the
        // constant shown for the duration.
        int windowIndex = bundle.getInt(com.google.android.exoplayer2.b0_2.b_2.f(0), 0);
        long durationUs = bundle.getLong(com.google.android.exoplayer2.b0_2.b_2.f(1), -9223372036854775807L);
        long positionInWindowUs = bundle.getLong(com.google.android.exoplayer2.b0_2.b_2.f(2), 0L);
        boolean placeholder = bundle.getBoolean(com.google.android.exoplayer2.b0_2.b_2.f(3));
        Bundle adStateBundle = bundle.getBundle(com.google.android.exoplayer2.b0_2.b_2.f(4));
        AdPlaybackState adPlaybackState;
        // A nested ad state is decoded only when present; otherwise the shared AdPlaybackState.n
        // is used.
        if (adStateBundle != null) {
            adPlaybackState = (AdPlaybackState) AdPlaybackState.p.f(adStateBundle);
        } else {
            adPlaybackState = AdPlaybackState.n;
        }

        com.google.android.exoplayer2.b0_2.b_2 period = new com.google.android.exoplayer2.b0_2.b_2();
        // The two leading arguments are null, and the ad state is passed before the placeholder
        // flag.
        period.g(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, placeholder);
        return period;
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        // Unlike CursorIdMapper, an empty cursor yields 0 instead of null, so callers always get a
        // Long.
        return cursor.moveToNext() ? cursor.getLong(0) : 0L;
    }

    @Override
    public void a(com.shopify.buy3.b_2.n5_2 address) {
    }

    @Override
    public void a(com.shopify.buy3.b_2.f8_2 product) {
    }
}
