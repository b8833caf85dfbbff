// Stand-in for Bugsnag's OnErrorCallback: returns false to drop the event.
package p;

public interface c2_2 {
    boolean a(com.bugsnag.android.d_2 event);
}
