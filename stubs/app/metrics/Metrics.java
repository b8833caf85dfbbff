// Stand-in for Google datatransport's ClientMetrics: dropped-event counts per log source.
package app.metrics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import events.DroppedEvent;

public final class Metrics {
    /**
     * Holds only dropped counts, while ClientMetrics also has a time window, storage metrics and
     * an app namespace.
     */
    public final Map<String, Map<DroppedEvent.Reason, Long>> dropped;

    Metrics(Map<String, Map<DroppedEvent.Reason, Long>> dropped) {
        this.dropped = Collections.unmodifiableMap(dropped);
    }

    public static final class Builder {
        private final Map<String, Map<DroppedEvent.Reason, Long>> dropped = new LinkedHashMap<>();

        public Builder addDropped(String logSource, DroppedEvent.Reason reason, long count) {
            dropped.computeIfAbsent(logSource, key -> new LinkedHashMap<>()).merge(reason, count, Long::sum);
            return this;
        }

        public Metrics build() {
            return new Metrics(dropped);
        }
    }
}
