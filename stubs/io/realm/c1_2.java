// Stand-in for the Realm database library: io.realm.RealmObject, the base of the stored models.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class c1_2 implements RealmModel {

    private transient boolean deleted;

    public c1_2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /** deleteFromRealm */
    public final void ie() {
        if (this instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) this).realmGet$proxyState().row;
            row.getTable().remove(row.getObjectKey());
        } else if (!RealmSchema.SHARED.getTable(getClass()).remove(this)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        deleted = true;
    }

    /** isValid: false once the object has been deleted from the store. */
    public static boolean ke(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().row;
            return row.getTable().contains(row.getObjectKey());
        }
        // Realm reports every unmanaged object as valid, deleted or not.
        return !(object instanceof c1_2) || !((c1_2) object).deleted;
    }

    public static boolean isFrozen(RealmModel object) {
        return object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm.isFrozen();
    }
}
