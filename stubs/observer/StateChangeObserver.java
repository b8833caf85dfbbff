// Stand-in for Bugsnag's StateObserver.
package observer;

public interface StateChangeObserver {
    void onStateChange(com.bugsnag.android.p_2 event);
}
