// Stand-in for ExoPlayer 2's Timeline with its Period, RemotableTimeline and Window.
package com.google.android.exoplayer2;

import android.os.Bundle;
import android.os.IBinder;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.common.collect.ImmutableList;

import app.converters.PlaybackPositionMapper;

public abstract class b0_2 implements f_2 {
    public static String s(int field) {
        return Integer.toString(field, 36);
    }

    public static ImmutableList a(f_2.a_2 creator, IBinder binder) {
        if (binder == null) {
            return ImmutableList.of();
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (Bundle bundle : BundleListRetriever.getList(binder)) {
            builder.add(creator.f(bundle));
        }
        return builder.build();
    }

    public static final class b_2 implements f_2 {
        public static final f_2.a_2 o = PlaybackPositionMapper.DEFAULT;

        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public AdPlaybackState adPlaybackState;
        public boolean isPlaceholder;

        public static String f(int field) {
            return Integer.toString(field, 36);
        }

        public b_2 g(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }

    public static final class c_2 extends b0_2 {
        public final ImmutableList windows;
        public final ImmutableList periods;
        public final int[] shuffledWindowIndices;

        public c_2(ImmutableList windows, ImmutableList periods, int[] shuffledWindowIndices) {
            this.windows = windows;
            this.periods = periods;
            // Nothing checks that shuffledWindowIndices has one entry per window, which
            // ExoPlayer's RemotableTimeline asserts.
            this.shuffledWindowIndices = shuffledWindowIndices;
        }
    }

    public static final class d_2 implements f_2 {
        /**
         * This stub restores only the duration from the bundle, while ExoPlayer's Window creator
         * restores the window's other fields as well.
         */
        public static final f_2.a_2 B = bundle -> new d_2(bundle.getLong(Integer.toString(9, 36), -9223372036854775807L));

        public final long durationUs;

        public d_2(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
