/*
 * Receives the value of a script run in the checkout WebView. It ignores the value and runs an
 * ActionRunner on the owning activity's UI thread.
 */
package app.callback2;

import android.webkit.ValueCallback;

import app.launch.ActionRunner;

public class ScriptResultCallback implements ValueCallback {

  public final CheckoutWebViewClient.JavascriptTask owner;

  public ScriptResultCallback(CheckoutWebViewClient.JavascriptTask owner) {
    this.owner = owner;
  }

  @Override
  public void onReceiveValue(Object value) {
    // The activity is reached through the task's outer web client. The value itself is never read.
    owner.outer.activity.runOnUiThread(new ActionRunner(this));
  }
}
