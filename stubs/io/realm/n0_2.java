// Stand-in for the Realm database library: io.realm.Realm. All instances share one in-memory
// store per process (RealmSchema's tables); each thread gets its own instance, and write transactions are
// exclusive across threads.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class n0_2 extends BaseRealm {

    private static final ThreadLocal<n0_2> INSTANCES = ThreadLocal.withInitial(n0_2::new);

    private Map<io.realm.internal.Table, Map<Long, Object>> snapshot;

    /** Realm.Transaction: the body of executeTransaction. */
    public interface a_2 {
        void d(n0_2 realm);
    }

    /** getDefaultInstance */
    public static n0_2 b0() {
        // No init or close is needed, unlike Realm's reference-counted instances.
        return INSTANCES.get();
    }

    /** isInTransaction */
    public boolean L() {
        return WRITE_LOCK.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkIfValid();
        if (L()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        snapshot = schema.snapshot();
    }

    /** commitTransaction */
    public void p() {
        endTransaction();
        version++;
    }

    public void cancelTransaction() {
        schema.restore(snapshot);
        endTransaction();
    }

    public void executeTransaction(a_2 transaction) {
        beginTransaction();
        try {
            transaction.d(this);
            p();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    /** copyToRealmOrUpdate: a stored object with the same "id" is updated in place and returned; a new one is added. */
    public <E extends RealmModel> E a0(E object) {
        // Runs outside a write transaction too, and keys on a field named id; Realm requires a
        // transaction and the class's declared primary key.
        checkIfValid();
        io.realm.internal.Table table = schema.getTable(object.getClass());
        String id = (String) RealmQuery.valueOf(object, "id");
        E stored = id == null ? null : new RealmQuery<>(this, (Class<E>) object.getClass()).b("id", id).d();
        if (stored == null) {
            if (!table.objects().contains(object)) {
                table.add(object);
            }
            // Returns the object passed in, where Realm returns a new managed copy.
            return object;
        }
        if (stored != object) {
            for (Class<?> c = object.getClass(); c != c1_2.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                        try {
                            f.setAccessible(true);
                            f.set(stored, f.get(object));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        return stored;
    }

    private void endTransaction() {
        if (!L()) {
            throw new IllegalStateException("The Realm is not in a write transaction.");
        }
        snapshot = null;
        WRITE_LOCK.unlock();
    }
}
