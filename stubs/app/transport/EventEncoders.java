// Stand-in for Firebase Messaging's generated event encoders: ENCODER writes a payload as UTF-8 JSON.
package app.transport;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import app.encoding.DataEncoder;

public final class EventEncoders {
    public static final DataEncoder ENCODER = (value, out) -> out.write(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
}
