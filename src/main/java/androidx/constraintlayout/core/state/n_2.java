package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2.n5_2;

/** Outlined mailing address selection of four named fields. */
public final class n_2 {
    public static void a(n5_2 address, String a, String b, String c, String d) {
        address.b(a);
        address.b(b);
        address.b(c);
        address.b(d);
    }
}
