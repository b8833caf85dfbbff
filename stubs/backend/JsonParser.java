// Stand-in for Google datatransport's LogResponse.fromJson: reads nextRequestWaitMillis (default 0).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;

public final class JsonParser {
    public static Object parse(Reader reader) {
        JsonObject body = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
        JsonElement wait = body.get("nextRequestWaitMillis");
        return new NextRequest(wait == null ? 0L : wait.getAsLong());
    }
}
