// Stand-in for the Realm database library: io.realm.internal.Row, one stored row as the generated proxies use it.
package io.realm.internal;

public interface Row {
    String getString(long column);

    void setNull(long column);

    void setString(long column, String value);

    Table getTable();

    long getObjectKey();
}
