// Stand-in for the Realm database library: io.realm.internal.ColumnInfo, the column keys of one model class that a
// generated proxy resolves by name from the schema.
package io.realm.internal;

public abstract class ColumnInfo {

    protected ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columnKey(internalName);
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
