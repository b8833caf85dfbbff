// Stand-in for the Realm database library: io.realm.BaseRealm, the part of a Realm instance that the generated
// proxies read (thread, path, version, schema and the object context used while a proxy is built).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseRealm {

    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    static volatile long version;

    public final long threadId = Thread.currentThread().getId();
    public final Configuration configuration = Configuration.DEFAULT;
    public final SharedRealm sharedRealm = new SharedRealm();
    public final RealmSchema schema = RealmSchema.SHARED;

    /** This store has no frozen (read-only snapshot) instances. */
    public boolean isFrozen() {
        return false;
    }

    /**
     * Checks only the thread; Realm also throws here once the instance is closed.
     */
    public void checkIfValid() {
        if (Thread.currentThread().getId() != threadId) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public static final class Configuration {
        /**
         * A fixed bare file name, where Realm's default configuration gives a full path in the
         * app's files directory.
         */
        static final Configuration DEFAULT = new Configuration("default.realm");

        public final String canonicalPath;

        Configuration(String canonicalPath) {
            this.canonicalPath = canonicalPath;
        }
    }

    public static final class SharedRealm {
        public Long getVersionID() {
            return version;
        }
    }

    /** What a proxy under construction picks up in realm$injectObjectContext. */
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludedFields;

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludedFields = null;
        }
    }
}
