package androidx.constraintlayout.core.state;

/** Appends the pieces of a query text, in argument order. */
public final class s_2 {
    public static void a(StringBuilder sb, String a, char b, String c) {
        sb.append(a).append(b).append(c);
    }
}
