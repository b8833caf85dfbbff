// Stand-in for Google datatransport's LogResponse: how long to wait before the next upload; fromJson reads
// nextRequestWaitMillis (default 0).
package com.google.android.datatransport.cct.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse fromJson(Reader reader) {
        JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
        JsonElement wait = body.get("nextRequestWaitMillis");
        // A missing nextRequestWaitMillis field gives 0 here, where the datatransport fromJson
        // throws an IOException.
        return new LogResponse(wait == null ? 0L : wait.getAsLong());
    }
}
