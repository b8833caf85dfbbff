// Stand-in for Matomo's CustomVariables: toString() is the JSON {"index":["name","value"]}.
package de;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b_2 {
    private final JSONObject variables = new JSONObject();

    /**
     * Unlike Matomo's class, this takes any index and null names or values.
     */
    public b_2 put(int index, String name, String value) {
        try {
            variables.put(Integer.toString(index), new JSONArray().put(name).put(value));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return variables.toString();
    }
}
