// Stand-in for ExoPlayer 2's TrackGroupArray (renamed TrackGroupSet).
package app.media;

import com.google.android.exoplayer2.f_2;

public final class TrackGroupSet implements f_2 {
    public final int length;
    public final FormatGroup[] groups;

    public TrackGroupSet(FormatGroup... groups) {
        this.groups = groups;
        length = groups.length;
    }
}
