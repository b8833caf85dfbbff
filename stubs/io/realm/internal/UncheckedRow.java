// Stand-in for the Realm database library: io.realm.internal.UncheckedRow, a row of a Table holding its values by
// column key.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class UncheckedRow implements Row {

    final Map<Long, Object> values = new HashMap<>();
    private final Table table;
    private final long key;

    UncheckedRow(Table table, Map<Long, Object> values) {
        this.table = table;
        this.values.putAll(values);
        this.key = table.add(this);
    }

    public String getString(long column) {
        return (String) values.get(column);
    }

    public void setNull(long column) {
        values.put(column, null);
    }

    public void setString(long column, String value) {
        values.put(column, value);
    }

    public Table getTable() {
        return table;
    }

    public long getObjectKey() {
        return key;
    }
}
