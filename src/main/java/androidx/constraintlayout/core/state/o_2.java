package androidx.constraintlayout.core.state;

/** Appends the pieces of a query text, in argument order. */
public final class o_2 {
    public static void a(StringBuilder sb, char a, String b, char c) {
        sb.append(a).append(b).append(c);
    }
}
