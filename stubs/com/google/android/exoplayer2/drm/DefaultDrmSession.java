// Stand-in for ExoPlayer 2's DefaultDrmSession: b(e) moves the session to its error state.
package com.google.android.exoplayer2.drm;

public final class DefaultDrmSession {
    public static final int STATE_ERROR = 1;
    public static final int STATE_OPENED = 3;

    public int state = STATE_OPENED;
    public Exception lastException;

    public void b(Exception e) {
        lastException = e;
        // This stub does not tell listeners of the error, unlike ExoPlayer.
        state = STATE_ERROR;
    }
}
