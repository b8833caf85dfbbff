package androidx.appcompat.view;

/** Outlined string concatenation. */
public final class a_2 {
    public static String a(String a, String b) {
        return a + b;
    }
}
