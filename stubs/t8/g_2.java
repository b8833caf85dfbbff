// Stand-in for the Storefront client's GraphResponse: a (has errors), b (data), c (errors).
package t8;

import java.util.List;

public final class g_2 {
    public final boolean a;
    public final w8.a_2 b;
    public final List<w8.d_2> c;

    public g_2(w8.a_2 data, List<w8.d_2> errors) {
        a = !errors.isEmpty();
        b = data;
        c = errors;
    }
}
