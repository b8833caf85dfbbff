// Stand-in for the Realm database library: an R8 outline of the generated proxies (io.realm.p1_2) that checks
// the Realm and builds the exception a proxy throws.
package io.realm;

public final class p1_2 {

    public static RuntimeException a(BaseRealm realm, String message) {
        realm.checkIfValid();
        return new IllegalStateException(message);
    }
}
