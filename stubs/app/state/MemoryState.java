// Stand-in for Bugsnag's MemoryTrimState: the low-memory flag and last trim level.
package app.state;

import android.content.ComponentCallbacks2;

import com.bugsnag.android.p_2;

public final class MemoryState extends StateObservers {
    public boolean isLowMemory;
    public Integer memoryTrimLevel;

    public String trimLevelDescription() {
        if (memoryTrimLevel == null) {
            return "None";
        }
        switch (memoryTrimLevel) {
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE: return "Complete";
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE: return "Moderate";
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND: return "Background";
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN: return "UI hidden";
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL: return "Running critical";
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW: return "Running low";
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE: return "Running moderate";
            default: return "Unknown (" + memoryTrimLevel + ")";
        }
    }

    public void emitObservableEvent() {
        updateState(new p_2.q_2(isLowMemory, memoryTrimLevel, trimLevelDescription()));
    }
}
