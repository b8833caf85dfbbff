// Stand-in for the Storefront client's graphql-support AbstractResponse: a response object whose
// fields are held in a map keyed by response key (field name), filled from the response JSON.
package w8;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, Object> i = new LinkedHashMap<>();

    public Object e(String field) {
        return i.get(g(field));
    }

    // The map key of a field; queries carry no aliases, so it is the field name.
    public String g(String field) {
        return field;
    }
}
