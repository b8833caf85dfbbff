package androidx.constraintlayout.core.state;

/** Appends the pieces of a query text, in argument order. */
public final class j_2 {
    public static void a(StringBuilder sb, String a, char b, String c, char d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
