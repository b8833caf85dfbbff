// Stand-in for firebase-encoders' stream DataEncoder.
package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface DataEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
