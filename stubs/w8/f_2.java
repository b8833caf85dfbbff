// Stand-in for the Storefront client's graphql-support Input: an input field value and whether it
// is defined (undefined fields are left out of the written input).
package w8;

public class f_2<T> {
    public final T a;
    public final boolean i;

    public f_2(T value, boolean defined) {
        a = value;
        i = defined;
    }

    // Defined only when the value is not null.
    public static <T> f_2<T> a(T value) {
        return new f_2<>(value, value != null);
    }

    // Defined, even with a null value (written as null).
    public static <T> f_2<T> c(T value) {
        return new f_2<>(value, true);
    }
}
