// Stand-in for Google datatransport's SQLiteEventStore: cursor helpers and the dropped-event counts
// per log source and reason.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import events.DroppedEvent;

public final class SQLiteEventStore {
    public final Map<String, Map<DroppedEvent.Reason, Long>> dropped = new HashMap<>();

    public interface Function {
        Object apply(Object input);
    }

    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void recordLogEventDropped(long count, DroppedEvent.Reason reason, String logSource) {
        // This stub keeps the counts in memory only, while the datatransport store adds them to a
        // table in its SQLite database.
        dropped.computeIfAbsent(logSource, key -> new HashMap<>()).merge(reason, count, Long::sum);
    }
}
