// Stand-in for ExoPlayer 2's StreamVolumeManager: d() re-reads the stream volume.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;

public final class z_2 {
    public final AudioManager audioManager;
    public final int streamType;
    public int volume;
    public boolean muted;

    public z_2(Context context, int streamType) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.streamType = streamType;
        d();
    }

    public void d() {
        // A failed read throws here, while ExoPlayer falls back to the stream's maximum volume.
        volume = audioManager.getStreamVolume(streamType);
        muted = audioManager.isStreamMute(streamType);
    }
}
