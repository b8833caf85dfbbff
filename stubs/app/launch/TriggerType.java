// Stand-in for the Facebook SDK's FlushReason.
package app.launch;

public enum TriggerType {
    EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
}
