// Stand-in for Bugsnag's StateEvent: r_2 is a change of orientation, q_2 a memory trim.
package com.bugsnag.android;

/**
 * Only orientation and memory-trim events exist here; Bugsnag's StateEvent has many more kinds.
 */
public abstract class p_2 {
    public static final class r_2 extends p_2 {
        public final String orientation;

        public r_2(String orientation) {
            this.orientation = orientation;
        }
    }

    public static final class q_2 extends p_2 {
        public final boolean isLowMemory;
        public final Integer memoryTrimLevel;
        public final String memoryTrimLevelDescription;

        public q_2(boolean isLowMemory, Integer memoryTrimLevel, String memoryTrimLevelDescription) {
            this.isLowMemory = isLowMemory;
            this.memoryTrimLevel = memoryTrimLevel;
            this.memoryTrimLevelDescription = memoryTrimLevelDescription;
        }
    }
}
