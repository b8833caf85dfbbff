// Stand-in for ExoPlayer 2's AudioRendererEventListener; a_3 is its EventDispatcher, b its listener.
package com.google.android.exoplayer2.audio;

public interface a_2 {
    void e(boolean skipSilenceEnabled);

    final class a_3 {
        public final a_2 b;

        public a_3(a_2 listener) {
            b = listener;
        }
    }
}
