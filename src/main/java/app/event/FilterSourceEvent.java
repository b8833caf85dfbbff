/*
 * Immutable event; the source string is fixed when it is built and read by subscribers.
 */
package app.event;

/** Posted when a filter screen changes what the filters apply to ("CATEGORY" or "SEARCH"). */
public class FilterSourceEvent {
    public final String source;

    public FilterSourceEvent(String source) {
        this.source = source;
    }
}
