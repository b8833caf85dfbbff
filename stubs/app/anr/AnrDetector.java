// Stand-in for the Facebook SDK's ANRDetector: checkTask records a report when the main thread is blocked.
package app.anr;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AnrDetector {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final List<String> reports = new ArrayList<>();
    public static final Runnable checkTask = () -> {
        Thread main = Looper.getMainLooper().getThread();
        // Only a BLOCKED main thread counts; the SDK asks ActivityManager for processes not
        // responding.
        if (main.getState() == Thread.State.BLOCKED) {
            synchronized (reports) {
                reports.add("ANR in " + main.getName());
            }
        }
    };
}
