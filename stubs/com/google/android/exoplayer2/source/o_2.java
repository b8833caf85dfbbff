// Stand-in for an ExoPlayer 2 releasable media source; c_2 holds one in b.
package com.google.android.exoplayer2.source;

public interface o_2 {
    void release();

    final class c_2 {
        public final o_2 b;

        public c_2(o_2 source) {
            b = source;
        }
    }
}
