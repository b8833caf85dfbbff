// Stand-in for the Realm database library: io.realm.RealmSchema, holding one Table per model class. The one
// instance is the process's in-memory store.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public final class RealmSchema {

    static final RealmSchema SHARED = new RealmSchema();

    private final Map<Class<?>, Table> tables = new HashMap<>();
    public ColumnIndices columnIndices;

    public synchronized Table getTable(Class<?> clazz) {
        // Any class gets an empty table on first use; Realm throws for a class outside its schema.
        return tables.computeIfAbsent(clazz, c -> new Table(c.getSimpleName()));
    }

    public synchronized void checkColumnInfo() {
        // Creates the column keys when missing, where Realm throws if they were never set.
        if (columnIndices == null) {
            columnIndices = new ColumnIndices();
        }
    }

    synchronized Map<Table, Map<Long, Object>> snapshot() {
        Map<Table, Map<Long, Object>> copy = new HashMap<>();
        for (Table table : tables.values()) {
            copy.put(table, table.snapshot());
        }
        return copy;
    }

    synchronized void restore(Map<Table, Map<Long, Object>> snapshot) {
        for (Table table : tables.values()) {
            table.restore(snapshot.getOrDefault(table, new HashMap<>()));
        }
    }

    /** The column keys of each model class, read from the schema its generated proxy declares. */
    public static final class ColumnIndices {
        private final Map<Class<?>, ColumnInfo> infos = new HashMap<>();

        public synchronized ColumnInfo getColumnInfo(Class<?> clazz) {
            return infos.computeIfAbsent(clazz, c -> {
                String proxy = "io.realm." + c.getSimpleName() + "RealmProxy";
                try {
                    Class.forName(proxy);
                    return (ColumnInfo) Class.forName(proxy + "$" + c.getSimpleName() + "ColumnInfo")
                            .getConstructor(OsSchemaInfo.class).newInstance(new OsSchemaInfo());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No generated proxy for " + c.getName(), e);
                }
            });
        }
    }
}
