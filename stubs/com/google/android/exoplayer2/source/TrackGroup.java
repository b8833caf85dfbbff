// Stand-in for ExoPlayer 2's TrackGroup: formats of one track group.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.l_2;

import app.graphql.GiftCardSerializer;

public final class TrackGroup implements f_2 {
    public static final f_2.a_2 CREATOR = GiftCardSerializer.defaultInstance;

    public final int length;
    public final l_2[] formats;

    public TrackGroup(l_2... formats) {
        // This stub accepts an empty group, while ExoPlayer's TrackGroup rejects one.
        this.formats = formats;
        length = formats.length;
    }
}
