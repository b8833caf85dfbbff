// Stand-in for the Realm database library: io.realm.internal.objectstore.OsObjectBuilder, which collects column
// values and writes them as a new row or over the row with the same primary key.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new HashMap<>();

    /**
     * The flags are ignored; Realm's builder applies them, such as skipping unchanged values.
     */
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addString(long column, String value) {
        values.put(column, value);
    }

    public UncheckedRow createNewObject() {
        return table.newRow(values);
    }

    public void updateExistingTopLevelObject() {
        table.updateRow(values);
    }
}
