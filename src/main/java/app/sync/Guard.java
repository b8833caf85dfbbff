/*
 * Holds only a callback interface, whose outcome is a nullable Boolean.
 */
package app.sync;

/** Guards a step that finishes later. */
public final class Guard {
    /** Told once the step finished, with its outcome. */
    public interface Action {
        void onFinish(Boolean success);
    }
}
