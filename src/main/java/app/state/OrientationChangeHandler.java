/*
 * Kotlin two-argument callback for orientation changes. It records a state breadcrumb with the old
 * and new values, then notifies state observers with an event built from the new value alone.
 */
package app.state;

import com.bugsnag.android.BreadcrumbType;

import kotlin.jvm.functions.Function2;
import observer.StateChangeObserver;

import java.util.HashMap;
import java.util.Iterator;

public class OrientationChangeHandler implements Function2 {

    public final Client client;

    public OrientationChangeHandler(Client client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object fromValue, Object toValue) {
        String from = (String) fromValue;
        String to = (String) toValue;
        HashMap metadata = MapBuilder.of("from", from, "to", to);
        client.leaveBreadcrumb("Orientation changed", BreadcrumbType.STATE, metadata);

        StateObservers observers = client.observers;
        // With no observers, no event object is created. Otherwise one instance is built and
        // delivered to each observer in iteration order.
        if (!observers.getObservers$bugsnag_android_core_release().isEmpty()) {
            com.bugsnag.android.p_2.r_2 event = new com.bugsnag.android.p_2.r_2(to);
            Iterator<StateChangeObserver> iterator = observers.getObservers$bugsnag_android_core_release().iterator();

            while(iterator.hasNext()) {
                StateChangeObserver observer = iterator.next();
                observer.onStateChange(event);
            }
        }

        return null;
    }
}
