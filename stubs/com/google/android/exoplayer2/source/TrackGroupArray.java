// Stand-in for ExoPlayer 2's TrackGroupArray.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.f_2;

/**
 * Holds the groups as given, with no equals or hashCode, unlike ExoPlayer's class.
 */
public final class TrackGroupArray implements f_2 {
    public final int length;
    public final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        length = groups.length;
    }
}
