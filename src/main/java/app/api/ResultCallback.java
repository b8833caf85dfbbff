/*
 * Receives a success flag plus any number of result values, each possibly null.
 */
package app.api;

import androidx.annotation.Nullable;

public interface ResultCallback {
    void onResult(boolean success, @Nullable Object... results);
}
