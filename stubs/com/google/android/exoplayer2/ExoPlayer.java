// Stand-in for the ExoPlayer video player: keeps a position and the media duration (ms, unknown until
// set). play(uri) starts the media and the position runs with the clock; S() is the current position
// and Y(ms) seeks, clamped to the media when its duration is known.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.SystemClock;

public class ExoPlayer {
    public static final long TIME_UNSET = -9223372036854775807L;

    public long durationMs = TIME_UNSET;
    public String mediaUri;
    private long positionMs;
    private long playingSince = -1;

    public ExoPlayer(Context context) {
    }

    public void play(String uri) {
        mediaUri = uri;
        positionMs = 0;
        playingSince = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return playingSince >= 0;
    }

    public long S() {
        long position = positionMs + (isPlaying() ? SystemClock.uptimeMillis() - playingSince : 0);
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public void Y(long ms) {
        positionMs = Math.max(0, durationMs == TIME_UNSET ? ms : Math.min(ms, durationMs));
        if (isPlaying()) {
            playingSince = SystemClock.uptimeMillis();
        }
    }
}
