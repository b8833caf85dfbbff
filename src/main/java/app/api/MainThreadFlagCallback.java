/*
 * Bridges a ResultCallback, which may be called on any thread, to a BooleanCallback that runs on
 * the main thread through a DispatchRunnable.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.task.DispatchRunnable;
import app.ui.BooleanCallback;

public class MainThreadFlagCallback implements ResultCallback {

  public final BooleanCallback handler;

  public MainThreadFlagCallback(BooleanCallback callback) {
    this.handler = callback;
  }


  @Override
  public void onResult(boolean success, @Nullable Object... response) {
    // Only the success flag is posted to the main looper; any response values are dropped.
    new Handler(Looper.getMainLooper())
        .post(new DispatchRunnable(success, handler));
  }
}
