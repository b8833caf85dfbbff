// Stand-in for ExoPlayer 2's AdPlaybackState: n is NONE (no ad groups), p its bundle creator.
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.f_2;

public final class AdPlaybackState implements f_2 {
    public static final AdPlaybackState n = new AdPlaybackState(new long[0]);
    public static final f_2.a_2 p = bundle -> {
        // This stub restores only the ad group times, while ExoPlayer also restores the ad groups,
        // the resume position and the content duration.
        long[] times = bundle.getLongArray(Integer.toString(1, 36));
        return times == null ? n : new AdPlaybackState(times);
    };

    public final long[] adGroupTimesUs;

    public AdPlaybackState(long[] adGroupTimesUs) {
        this.adGroupTimesUs = adGroupTimesUs;
    }
}
