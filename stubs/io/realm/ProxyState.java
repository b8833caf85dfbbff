// Stand-in for the Realm database library: io.realm.ProxyState, the row and Realm a managed proxy reads.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E> {
    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;
    public boolean underConstruction = true;

    /**
     * Ignores the model, which Realm's ProxyState keeps.
     */
    public ProxyState(E model) {
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }
}
