/*
 * Plain holder of one message string with a read accessor.
 */
package app.model;

/** An information message shown in an alert. */
public class InfoNotice {
    public String message;

    public String getMessage() {
        return message;
    }
}
