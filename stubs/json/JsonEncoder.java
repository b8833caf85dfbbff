// Stand-in for firebase-encoders-json's JSON DataEncoder.
package json;

import java.io.IOException;
import java.io.StringWriter;

import encoding.Encoder;

public final class JsonEncoder implements Encoder {
    public final JsonEncoderConfig config;

    public JsonEncoder(JsonEncoderConfig config) {
        this.config = config;
    }

    @Override
    public String encode(Object value) {
        StringWriter writer = new StringWriter();
        JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
        try {
            context.add(value, false);
            context.finish();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }
}
