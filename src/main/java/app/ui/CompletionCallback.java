/*
 * A callback with one boolean outcome and no result values, unlike ResultCallback.
 */
package app.ui;

/** Answer of a store step that only succeeds or fails. */
public interface CompletionCallback {
    void onResult(boolean success);
}
