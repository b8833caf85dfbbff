package androidx.constraintlayout.core.state;

/** Outlined appends of the query writers, in argument order. */
public final class j_2 {
    public static void a(StringBuilder sb, String a, char b, String c, char d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
