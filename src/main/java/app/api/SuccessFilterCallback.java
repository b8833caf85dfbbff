/*
 * Wraps another ResultCallback: success is forwarded with the original response, while failure is
 * forwarded with no payload, dropping anything passed alongside false.
 */
package app.api;

import androidx.annotation.Nullable;

public class SuccessFilterCallback implements ResultCallback {

  public final ResultCallback listener;

  public SuccessFilterCallback(ResultCallback callback) {
    this.listener = callback;
  }


  @Override
  public void onResult(boolean success, @Nullable Object... response) {
    if (success) {
      listener.onResult(true, response);
    } else {
      listener.onResult(false);
    }

  }
}
