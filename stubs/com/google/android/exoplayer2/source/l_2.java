// Stand-in for ExoPlayer 2's ProgressiveMediaPeriod: S is released, x the period callback.
package com.google.android.exoplayer2.source;

public final class l_2 implements p_2 {
    public boolean S;
    public p_2.a_2 x;
}
