package androidx.constraintlayout.core.state;

/** Appends the pieces of a query text, in argument order. */
public final class p_2 {
    public static void a(StringBuilder sb, char a, String b, char c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
