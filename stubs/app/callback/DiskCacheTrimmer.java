// Stand-in for the Facebook SDK's FileLruCache: its directory, lock and trim state; CacheEntry orders
// files oldest first.
package app.callback;

import java.io.File;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DiskCacheTrimmer {
    public final File directory;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition trimCondition = lock.newCondition();
    public boolean trimPending;

    public DiskCacheTrimmer(File directory) {
        this.directory = directory;
    }

    public static final class CacheEntry implements Comparable<CacheEntry> {
        public final File file;
        public final long modifiedTime;

        public CacheEntry(File file) {
            this.file = file;
            modifiedTime = file.lastModified();
        }

        @Override
        public int compareTo(CacheEntry other) {
            int order = Long.compare(modifiedTime, other.modifiedTime);
            return order != 0 ? order : file.compareTo(other.file);
        }
    }
}
