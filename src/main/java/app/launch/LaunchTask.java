/*
 * Runs one of two startup jobs on the calling thread: taskId 0 clears the cache, and any other id
 * loads filter items and announces a list update.
 */
package app.launch;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;

import io.realm.n0_2;

import app.ui.FilterUtils;
import event.ListUpdatedEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class LaunchTask implements Runnable {
    public static final LaunchTask clearCacheTask = new LaunchTask(0);
    public static final LaunchTask loadDataTask = new LaunchTask(1);

    public final int taskId;
    public LaunchTask(int id) {
        taskId = id;
    }

    @Override
    public final void run() {

        switch (taskId) {
            case 0:
                CacheCleaner.clear();
                return;
            default:
                // The loaded list is only built here; it is not kept.
                ArrayList filters = new ArrayList<>();

                // Loads only the listed ids when the settings id list is non-null and non-empty. A
                // null or empty list falls back to every item.
                if (FilterUtils.getSettings(n0_2.b0()).getItemIds() != null && FilterUtils.getSettings(n0_2.b0()).getItemIds().size() > 0) {
                    filters.addAll(
                            FilterUtils.getItemsByIds(n0_2.b0(),
                                    FilterUtils.getSettings(n0_2.b0()).getItemIds()
                            )
                    );
                } else {
                    filters.addAll(
                            FilterUtils.getAllItems(
                                    n0_2.b0()
                            )
                    );
                }

                // filtersLoaded is set before the immediate ListUpdatedEvent below. postEventTask
                // then posts a second ListUpdatedEvent on the main thread 150 ms later, so
                // subscribers receive the event twice.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(SessionResetTask.postEventTask, 150);

                MatkitApplication.instance.filtersLoaded = true;
                EventBus.getDefault().post(new ListUpdatedEvent());
                return;
        }
    }
}
