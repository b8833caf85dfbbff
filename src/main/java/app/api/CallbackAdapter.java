/*
 * Adapts a ResultCallback to a StatusCallback. Success forwards only the first extra argument, and
 * failure forwards none.
 */
package app.api;

import androidx.annotation.Nullable;

public class CallbackAdapter implements ResultCallback {
    public final StatusCallback callback;

    public CallbackAdapter(final StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final boolean success,
                         @Nullable @org.jetbrains.annotations.Nullable final Object... args) {
        // On success args must hold at least one element, or args[0] throws.
        if (success) {
            callback.onResult(true, args[0]);
        } else {
            callback.onResult(false);
        }
    }
}
