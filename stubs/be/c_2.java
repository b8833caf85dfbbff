// Stand-in for Matomo's TrackMe: b(param, value) sets a query parameter.
package be;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    public final Map<String, String> queryParams = new LinkedHashMap<>();

    public synchronized c_2 b(b_2 param, String value) {
        if (value == null) {
            queryParams.remove(param.value);
        } else {
            queryParams.put(param.value, value);
        }
        return this;
    }
}
