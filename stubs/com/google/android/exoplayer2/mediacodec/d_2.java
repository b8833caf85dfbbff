// Stand-in for ExoPlayer 2's MediaCodecInfo: a named decoder for one MIME type.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.l_2;

public final class d_2 {
    public final String a;
    public final String mimeType;

    public d_2(String name, String mimeType) {
        a = name;
        this.mimeType = mimeType;
    }

    public boolean e(l_2 format) throws MediaCodecUtil.DecoderQueryException {
        // This stub matches on the MIME type alone, while ExoPlayer also checks profile, level and
        // stream limits.
        return mimeType.equals(format.sampleMimeType);
    }
}
