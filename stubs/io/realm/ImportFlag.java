// Stand-in for the Realm database library: io.realm.ImportFlag (options of copyToRealm; none is used here).
package io.realm;

public enum ImportFlag {
}
