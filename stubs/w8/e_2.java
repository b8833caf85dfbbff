// Stand-in for the Storefront client's graphql-support ID scalar.
package w8;

public class e_2 {
    public final String a;

    public e_2(String value) {
        a = value;
    }

    @Override
    public String toString() {
        return a;
    }
}
