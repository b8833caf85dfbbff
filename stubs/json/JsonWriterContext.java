// Stand-in for firebase-encoders-json's JsonValueObjectEncoderContext: writes values, lists and maps
// itself and hands other objects to the encoder registered for their type.
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonWriterContext {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, ObjectEncoder> objectEncoders;
    private final Map<Class<?>, ObjectEncoder> valueEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNulls;

    public JsonWriterContext(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders,
            Map<Class<?>, ObjectEncoder> valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNulls) {
        jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    public JsonWriterContext add(Object value, boolean inline) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) value) {
                add(item, false);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() == null && ignoreNulls) {
                    continue;
                }
                // Keys of any type become text; the library throws for a key that is not a String.
                jsonWriter.name(String.valueOf(entry.getKey()));
                add(entry.getValue(), false);
            }
            jsonWriter.endObject();
        } else if (objectEncoders.containsKey(value.getClass())) {
            if (!inline) {
                jsonWriter.beginObject();
            }
            objectEncoders.get(value.getClass()).encode(value, this);
            if (!inline) {
                jsonWriter.endObject();
            }
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            // Enums land here too; the library writes their name.
            fallbackEncoder.encode(value, this);
        }
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }

    public interface ObjectEncoder {
        void encode(Object value, JsonWriterContext context) throws IOException;
    }
}
