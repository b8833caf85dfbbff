// Stand-in for the Facebook SDK's background executor.
package app.callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }
}
