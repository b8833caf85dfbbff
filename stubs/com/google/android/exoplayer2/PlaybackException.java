// Stand-in for ExoPlayer 2's PlaybackException, rebuilt from its bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public class PlaybackException extends Exception implements f_2 {
    public final int errorCode;

    public PlaybackException(Bundle bundle) {
        // This stub ignores the timestamp and the cause stored in the bundle, while ExoPlayer
        // restores both.
        super(bundle.getString(Integer.toString(2, 36)));
        errorCode = bundle.getInt(Integer.toString(0, 36), 1000);
    }
}
