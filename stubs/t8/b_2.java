// Stand-in for the Storefront client's GraphCallResult: b_3 (success) carries the response,
// a_2 (failure) the error that kept the call from getting one.
package t8;

public abstract class b_2 {

    public static final class b_3 extends b_2 {
        public final g_2 a;

        public b_3(g_2 response) {
            a = response;
        }
    }

    public static final class a_2 extends b_2 {
        public final Exception a;

        public a_2(Exception error) {
            a = error;
        }
    }
}
