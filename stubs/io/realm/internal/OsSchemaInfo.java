// Stand-in for the Realm database library: io.realm.internal.OsSchemaInfo, the schemas the generated proxies
// have declared.
package io.realm.internal;

public class OsSchemaInfo {

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return OsObjectSchemaInfo.find(className);
    }
}
