// Stand-in for the Realm database library: io.realm.internal.Property. The "native" handle of a property is its
// index in this registry.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class Property {

    private static final List<Property> REGISTRY = new ArrayList<>();

    final String name;
    final boolean primaryKey;

    private Property(String name, boolean primaryKey) {
        this.name = name;
        this.primaryKey = primaryKey;
    }

    public static synchronized long nativeCreatePersistedProperty(String name, String publicName, int type, boolean isPrimaryKey, boolean isIndexed) {
        REGISTRY.add(new Property(name, isPrimaryKey));
        return REGISTRY.size() - 1;
    }

    /** The native type code: the field type, flagged optional unless required. */
    public static int convertFromRealmFieldType(RealmFieldType fieldType, boolean isRequired) {
        // Takes the enum position, not Realm's native type code; the optional flag 64 matches
        // Realm.
        return fieldType.ordinal() | (isRequired ? 0 : 64);
    }

    static synchronized Property get(long handle) {
        return REGISTRY.get((int) handle);
    }
}
