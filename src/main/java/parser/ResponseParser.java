/*
 * Turns a search JSON answer into ListItem rows and a PageInfo. Both methods are static and share
 * only one Gson instance; parsePageInfo reads paging from a key the caller supplies.
 */
package parser;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import models.ListItem;

/** Reads a page of a search answer: its rows ("results" of SearchSpring, "products" of Boost) and its paging. */
public final class ResponseParser {
    private static final Gson GSON = new Gson();

    public static ArrayList<ListItem> parseItems(JSONObject response) {
        // When "results" is present it is used and "products" is ignored; null comes back when the
        // chosen key holds no array.
        JSONArray rows = response.has("results") ? response.optJSONArray("results") : response.optJSONArray("products");
        if (rows == null) {
            return null;
        }
        ArrayList<ListItem> items = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // Each row is written back to text and mapped by field name, so only id and name
            // survive.
            items.add(GSON.fromJson(rows.optJSONObject(i).toString(), ListItem.class));
        }
        return items;
    }

    /** The paging object under key: its "nextPage" (0 or missing when this is the last page). */
    public static PageInfo parsePageInfo(JSONObject response, String key) {
        JSONObject paging = response.optJSONObject(key);
        if (paging == null) {
            return null;
        }
        PageInfo info = new PageInfo();
        int next = paging.optInt("nextPage", 0);
        // Example: nextPage 3 gives cursor "3", while 0, a negative number or a missing key gives
        // a null cursor inside a non-null PageInfo.
        info.cursor = next > 0 ? String.valueOf(next) : null;
        return info;
    }
}
