// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder settings: the encoders by type, the
// fallback for other types, and whether null fields are left out.
package json;

import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderConfig {
    public final Map<Class<?>, JsonWriterContext.ObjectEncoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, JsonWriterContext.ObjectEncoder> valueEncoders = new HashMap<>();
    public JsonWriterContext.ObjectEncoder fallbackEncoder = (value, context) -> {
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
    public boolean ignoreNulls;
}
