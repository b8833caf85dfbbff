/*
 * Builds a new mutable HashMap holding one header name and its value.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/** Request headers of one entry. */
public final class HeaderMap {
    public static Map<String, String> of(String name, String value) {
        Map<String, String> headers = new HashMap<>();
        headers.put(name, value);
        return headers;
    }
}
