package androidx.constraintlayout.core.state;

/** Outlined appends of the query writers, in argument order. */
public final class s_2 {
    public static void a(StringBuilder sb, String a, char b, String c) {
        sb.append(a).append(b).append(c);
    }
}
