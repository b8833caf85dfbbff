// Stand-in for ExoPlayer 2's AudioAttributes.
package app.task;

import com.google.android.exoplayer2.f_2;

public final class AudioAttributes implements f_2 {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;

    /**
     * Drops the fifth argument, which ExoPlayer's AudioAttributes stores as the spatialization
     * behavior.
     */
    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, Object unused) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
