// Stand-in for ExoPlayer 2's TracksInfo and its TrackGroupInfo (a_2).
package com.google.android.exoplayer2;

import java.util.List;

import app.converters.CursorIdMapper;
import com.google.android.exoplayer2.source.TrackGroup;

public final class c0_2 implements f_2 {
    public final List groups;

    public c0_2(List groups) {
        this.groups = groups;
    }

    public static final class a_2 implements f_2 {
        public static final f_2.a_2 l = CursorIdMapper.DEFAULT;

        public final TrackGroup group;
        public final int[] trackSupport;
        public final int trackType;
        public final boolean[] trackSelected;

        public a_2(TrackGroup group, int[] trackSupport, int trackType, boolean[] trackSelected) {
            // Nothing is checked here, unlike ExoPlayer, which requires both arrays to match the
            // group's length.
            this.group = group;
            this.trackSupport = trackSupport;
            this.trackType = trackType;
            this.trackSelected = trackSelected;
        }

        public static String a(int field) {
            return Integer.toString(field, 36);
        }
    }
}
