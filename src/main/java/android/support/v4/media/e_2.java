package android.support.v4.media;

/** Outlined StringBuilder creation. */
public final class e_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
