/*
 * Kotlin two-argument callback for memory trims. It updates the client's memory state, leaves a
 * breadcrumb only when the level changes, and emits the observable event on every call.
 */
package app.state;

import com.bugsnag.android.BreadcrumbType;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public class TrimMemoryHandler implements Function2 {

    public final Client client;

    public TrimMemoryHandler(Client client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object lowMemoryValue, Object trimLevelValue) {
        Boolean isLowMemory = (Boolean) lowMemoryValue;
        Integer trimLevel = (Integer) trimLevelValue;
        // Only Boolean.TRUE sets the low-memory flag; false or null clears it.
        client.memoryTrimState.isLowMemory = Boolean.TRUE.equals(isLowMemory);

        boolean trimLevelChanged = false;
        MemoryState memory = client.memoryTrimState;
        // areEqual compares null-safely, so a level of 15 followed by 15 adds no second
        // breadcrumb, while 15 followed by null counts as a change. The description is read after
        // the update, so it describes the new level.
        if (!Intrinsics.areEqual(memory.memoryTrimLevel, trimLevel)) {
            memory.memoryTrimLevel = trimLevel;
            trimLevelChanged = true;
        }
        if (trimLevelChanged) {
            client.leaveBreadcrumb(
                    "Trim Memory",
                    BreadcrumbType.STATE,
                    Collections.singletonMap(
                            "trimLevel",
                            client.memoryTrimState.trimLevelDescription()
                    )
            );
        }

        client.memoryTrimState.emitObservableEvent();
        return null;
    }
}
