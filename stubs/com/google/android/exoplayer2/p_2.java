// Stand-in for ExoPlayer 2's MediaItem with its ClippingConfiguration (d_2) and builder (a_2).
package com.google.android.exoplayer2;

public final class p_2 {
    public static final class d_2 implements f_2 {
        public final long startPositionUs;
        public final long endPositionUs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        d_2(a_2 builder) {
            startPositionUs = builder.a;
            endPositionUs = builder.b;
            relativeToLiveWindow = builder.c;
            relativeToDefaultPosition = builder.d;
            startsAtKeyFrame = builder.e;
        }

        public static String a(int field) {
            return Integer.toString(field, 36);
        }

        public static final class a_2 {
            /**
             * These fields are set directly, without the checks in ExoPlayer's setters: start must
             * be at least 0, and end at least 0 or Long.MIN_VALUE.
             */
            public long a;
            public long b = Long.MIN_VALUE;
            public boolean c;
            public boolean d;
            public boolean e;

            public d_2 a() {
                return new d_2(this);
            }
        }
    }
}
