// Stand-in for the Realm database library: io.realm.RealmFieldType (the field types the generated proxies declare).
package io.realm;

public enum RealmFieldType {
    STRING
}
