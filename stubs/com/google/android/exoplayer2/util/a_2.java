// Stand-in for ExoPlayer 2's Assertions: a(boolean) is checkArgument.
package com.google.android.exoplayer2.util;

public final class a_2 {
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
