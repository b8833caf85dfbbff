// Stand-in for the Realm database library: io.realm.internal.Table, the stored objects of one model class keyed
// by object key. Plain models are kept as they are; rows written by the generated proxies are UncheckedRows.
package io.realm.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Table {

    private final String name;
    private final LinkedHashMap<Long, Object> entries = new LinkedHashMap<>();
    private long nextKey;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized long add(Object object) {
        entries.put(nextKey, object);
        return nextKey++;
    }

    public synchronized boolean remove(Object object) {
        return entries.values().removeIf(o -> o == object);
    }

    public synchronized void remove(long key) {
        entries.remove(key);
    }

    public synchronized boolean contains(long key) {
        return entries.containsKey(key);
    }

    public synchronized List<Object> objects() {
        return new ArrayList<>(entries.values());
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized Map<Long, Object> snapshot() {
        return new LinkedHashMap<>(entries);
    }

    public synchronized void restore(Map<Long, Object> snapshot) {
        entries.clear();
        entries.putAll(snapshot);
    }

    /**
     * Returns the stored row object itself, so repeated calls give the same instance, while
     * Realm's Table builds a new UncheckedRow on each call.
     */
    public synchronized UncheckedRow getUncheckedRow(long key) {
        return (UncheckedRow) entries.get(key);
    }

    public long findFirstNull(long column) {
        return findFirst(column, null);
    }

    public long findFirstString(long column, String value) {
        return findFirst(column, value);
    }

    /**
     * isDefault is ignored here, unlike in Realm's Table.
     */
    public void setNull(long column, long key, boolean isDefault) {
        getUncheckedRow(key).setNull(column);
    }

    /**
     * isDefault is ignored here as well.
     */
    public void setString(long column, long key, String value, boolean isDefault) {
        getUncheckedRow(key).setString(column, value);
    }

    public UncheckedRow newRow(Map<Long, Object> values) {
        return new UncheckedRow(this, values);
    }

    /** Writes the values over the row whose primary key they carry. */
    public synchronized void updateRow(Map<Long, Object> values) {
        long primaryKey = OsObjectSchemaInfo.find(name).primaryKeyColumn();
        getUncheckedRow(findFirst(primaryKey, values.get(primaryKey))).values.putAll(values);
    }

    synchronized long findFirst(long column, Object value) {
        for (Map.Entry<Long, Object> e : entries.entrySet()) {
            if (e.getValue() instanceof UncheckedRow && Objects.equals(((UncheckedRow) e.getValue()).values.get(column), value)) {
                return e.getKey();
            }
        }
        return -1L;
    }
}
