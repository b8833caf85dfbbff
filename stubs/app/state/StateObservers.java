// Stand-in for Bugsnag's BaseObservable: the registered state observers.
package app.state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import observer.StateChangeObserver;

public class StateObservers {
    private final List<StateChangeObserver> observers = new CopyOnWriteArrayList<>();

    public List<StateChangeObserver> getObservers$bugsnag_android_core_release() {
        return observers;
    }

    /**
     * Takes an event already built, whereas Bugsnag builds it from a provider only when observers
     * exist.
     */
    public void updateState(com.bugsnag.android.p_2 event) {
        for (StateChangeObserver observer : observers) {
            observer.onStateChange(event);
        }
    }
}
