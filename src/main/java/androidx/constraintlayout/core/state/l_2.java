package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2.p3_2;

/** Outlined customer selection of four named fields. */
public final class l_2 {
    public static void a(p3_2 customer, String a, String b, String c, String d) {
        customer.b(a);
        customer.b(b);
        customer.b(c);
        customer.b(d);
    }
}
