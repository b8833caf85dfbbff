// Stand-in for the Storefront client's graphql-support Query: a selection writer over the shared
// query text; b starts a field, separated from the previous one by a comma.
package w8;

public class g_2<T extends g_2<T>> {
    public final StringBuilder a;
    private boolean first = true;

    public g_2(StringBuilder builder) {
        a = builder;
    }

    public static void a(StringBuilder builder, String value) {
        builder.append('"');
        for (int n = 0; n < value.length(); n++) {
            char c = value.charAt(n);
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c == '\n') {
                builder.append("\\n");
            } else if (c == '\r') {
                builder.append("\\r");
            } else if (c == '\t') {
                builder.append("\\t");
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        builder.append('"');
    }

    public void b(String field) {
        if (!first) {
            a.append(',');
        }
        first = false;
        a.append(field);
    }

    // Opens an inline fragment on the type; the caller closes it.
    public void c(String type) {
        b("...on " + type);
        a.append('{');
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
