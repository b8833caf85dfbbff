// Stand-in for ExoPlayer 2's HeartRating: unrated, or rated with a flag.
package com.google.android.exoplayer2;

public final class n_2 implements f_2 {
    public final boolean rated;
    public final boolean value;

    public n_2() {
        rated = false;
        value = false;
    }

    public n_2(boolean value) {
        rated = true;
        this.value = value;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
