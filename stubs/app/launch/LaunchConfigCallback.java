// Stand-in for the Facebook SDK's settings callback that switches LaunchConfig on.
package app.launch;

public final class LaunchConfigCallback {
    public void onLoaded() {
        LaunchConfig.enabled = true;
    }
}
