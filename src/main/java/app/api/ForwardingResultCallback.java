/*
 * Adapts a ResultCallback to a BooleanCallback: it forwards only the success flag to onResult2 and
 * drops every extra argument.
 */
package app.api;

import androidx.annotation.Nullable;

import app.ui.BooleanCallback;

public class ForwardingResultCallback implements ResultCallback {
    public final BooleanCallback delegate;

    public ForwardingResultCallback(BooleanCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean b, @Nullable Object... args) {
        delegate.onResult2(b);
    }
}
