// Stand-in for the Realm database library: io.realm.internal.OsObjectSchemaInfo, the declared schema of one model
// class. Field a is its "native" handle, an index in this registry.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {

    private static final List<OsObjectSchemaInfo> REGISTRY = new ArrayList<>();

    public final long a;
    private final String className;
    private final List<Property> properties = new ArrayList<>();

    /**
     * Keeps only the class name; the embedded flag and class type, which Realm passes to its
     * native schema, are ignored.
     */
    public OsObjectSchemaInfo(String javaClassName, String className, boolean isEmbedded, Object classType) {
        this.className = className;
        synchronized (REGISTRY) {
            REGISTRY.add(this);
            a = REGISTRY.size() - 1;
        }
    }

    /** nativeAddProperties */
    public static void a(long handle, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo info;
        synchronized (REGISTRY) {
            info = REGISTRY.get((int) handle);
        }
        for (long p : persistedProperties) {
            info.properties.add(Property.get(p));
        }
        for (long p : computedProperties) {
            info.properties.add(Property.get(p));
        }
    }

    static OsObjectSchemaInfo find(String className) {
        synchronized (REGISTRY) {
            for (OsObjectSchemaInfo info : REGISTRY) {
                if (info.className.equals(className)) {
                    return info;
                }
            }
        }
        throw new IllegalStateException("No schema for class " + className);
    }

    long columnKey(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new IllegalStateException("No property " + name + " in " + className);
    }

    long primaryKeyColumn() {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).primaryKey) {
                return i;
            }
        }
        throw new IllegalStateException(className + " has no primary key");
    }
}
