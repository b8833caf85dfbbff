// Stand-in for the Storefront client's graphql-support Error: one entry of a response's "errors".
package w8;

public class d_2 {
    public final String a;

    public d_2(String message) {
        a = message;
    }

    @Override
    public String toString() {
        return a;
    }
}
