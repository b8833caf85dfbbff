// Stand-in for the ExoPlayer video player: keeps a position and the media duration (ms, unknown until
// set). S() is the current position and Y(ms) seeks, clamped to the media when its duration is known.
package com.google.android.exoplayer2;

import android.content.Context;

public class ExoPlayer {
    public static final long TIME_UNSET = -9223372036854775807L;

    public long durationMs = TIME_UNSET;
    private long positionMs;

    public ExoPlayer(Context context) {
    }

    public long S() {
        return positionMs;
    }

    public void Y(long ms) {
        positionMs = Math.max(0, durationMs == TIME_UNSET ? ms : Math.min(ms, durationMs));
    }
}
