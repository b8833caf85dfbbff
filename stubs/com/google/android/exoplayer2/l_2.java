// Stand-in for ExoPlayer 2's Format; O is its bundle creator.
package com.google.android.exoplayer2;

public final class l_2 implements f_2 {
    /**
     * This stub restores only the sample MIME type, while ExoPlayer's Format creator restores
     * every field.
     */
    public static final f_2.a_2 O = bundle -> new l_2(bundle.getString(Integer.toString(12, 36)));

    public final String sampleMimeType;

    public l_2(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
