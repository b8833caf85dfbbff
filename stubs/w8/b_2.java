// Stand-in for the Storefront client's graphql-support Arguments: writes "(name:" for the first
// argument and ",name:" for the next ones; the caller writes each value and the closing ')'.
package w8;

public class b_2 {
    public final StringBuilder a;
    public boolean c = true;

    public b_2(StringBuilder builder) {
        a = builder;
    }

    public void a(String name) {
        a.append(c ? '(' : ',').append(name).append(':');
        c = false;
    }
}
