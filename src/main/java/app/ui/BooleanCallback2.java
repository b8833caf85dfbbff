package app.ui;

/** Answer of a store step that only succeeds or fails. */
public interface BooleanCallback2 {
    void onResult(boolean success);
}
