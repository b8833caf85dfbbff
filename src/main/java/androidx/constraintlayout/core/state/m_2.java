package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2.n5_2;

/** Outlined mailing address selection: the d() field, then four named fields. */
public final class m_2 {
    public static void a(n5_2 address, String a, String b, String c, String d) {
        address.d();
        n_2.a(address, a, b, c, d);
    }
}
