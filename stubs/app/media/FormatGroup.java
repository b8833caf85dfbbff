// Stand-in for ExoPlayer 2's TrackGroup (renamed FormatGroup): formats of one track group.
package app.media;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.l_2;

import app.graphql.GiftCardSerializer;

public final class FormatGroup implements f_2 {
    public static final f_2.a_2 CREATOR = GiftCardSerializer.defaultInstance;

    public final int length;
    public final l_2[] formats;

    public FormatGroup(l_2... formats) {
        this.formats = formats;
        length = formats.length;
    }
}
