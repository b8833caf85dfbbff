package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2;

/** Outlined end of a payload's checkout field: writes the selection, then appends the rest in order. */
public final class q_2 {
    public static void a(StringBuilder sb, b_2.e2_2 checkout, char a, char b, String c) {
        checkout.c(new b_2.d2_2(sb));
        sb.append(a).append(b).append(c);
    }
}
