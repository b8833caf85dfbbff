// Stand-in for the Realm database library: a helper of the generated proxies that checks
// the Realm and builds the exception a proxy throws.
package io.realm;

public final class p1_2 {

    public static RuntimeException a(BaseRealm realm, String message) {
        realm.checkIfValid();
        return new IllegalStateException(message);
    }
}
