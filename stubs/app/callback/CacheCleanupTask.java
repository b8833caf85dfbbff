// Stand-in for the Facebook SDK's FileLruCache clear task: deletes the cache files it was given.
package app.callback;

import java.io.File;

public final class CacheCleanupTask {
    public final File[] files;

    public CacheCleanupTask(File[] files) {
        this.files = files;
    }

    public static void execute(CacheCleanupTask task) {
        if (task.files != null) {
            for (File file : task.files) {
                file.delete();
            }
        }
    }
}
