// Stand-in for ExoPlayer 2's MediaCodecUtil: its query exception and decoder score provider (f_2).
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    public interface f_2 {
        int b(Object codecInfo);
    }
}
