// Stand-in for ExoPlayer 2's MediaPeriod and its Callback (a_2).
package com.google.android.exoplayer2.source;

public interface p_2 {
    interface a_2 {
        void a(p_2 period);
    }
}
