// Stand-in for Google datatransport's client-metrics cursor reader: each row is (log source, reason,
// count); rows are grouped by source in values, then added to the builder.
package app.storage;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.metrics.Metrics;
import events.DroppedEvent;

public final class CursorMetricsReader implements SQLiteEventStore.Function {
    public final SQLiteEventStore store;
    public final Map values;
    public final Metrics.Builder builder;

    public CursorMetricsReader(SQLiteEventStore store, Map values, Metrics.Builder builder) {
        this.store = store;
        this.values = values;
        this.builder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int reason = cursor.getInt(1);
            DroppedEvent.Reason[] reasons = DroppedEvent.Reason.values();
            Object[] row = {reason >= 0 && reason < reasons.length ? reasons[reason] : DroppedEvent.Reason.REASON_UNKNOWN, cursor.getLong(2)};
            ((List<Object[]>) values.computeIfAbsent(logSource, key -> new ArrayList<Object[]>())).add(row);
        }
        for (Object entry : values.entrySet()) {
            Map.Entry<String, List<Object[]>> source = (Map.Entry<String, List<Object[]>>) entry;
            for (Object[] row : source.getValue()) {
                builder.addDropped(source.getKey(), (DroppedEvent.Reason) row[0], (Long) row[1]);
            }
        }
        // Builds from the dropped counts alone; datatransport's store also sets the time window,
        // storage metrics and app namespace.
        return builder.build();
    }
}
