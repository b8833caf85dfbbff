/*
 * Receives a success flag and optional result values, each possibly null.
 */
package app.api;

import androidx.annotation.Nullable;

public interface StatusCallback {
    void onResult(boolean success, @Nullable Object... results);
}
