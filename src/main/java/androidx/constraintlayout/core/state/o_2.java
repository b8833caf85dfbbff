package androidx.constraintlayout.core.state;

/** Outlined appends of the query writers, in argument order. */
public final class o_2 {
    public static void a(StringBuilder sb, char a, String b, char c) {
        sb.append(a).append(b).append(c);
    }
}
