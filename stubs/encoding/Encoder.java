// Stand-in for firebase-encoders' DataEncoder: turns an object into its text form.
package encoding;

public interface Encoder {
    String encode(Object value);
}
