/*
 * Holds a Runnable and a variant number chosen by the caller. Each call to run dispatches on the
 * variant, and every path runs the same stored task at most once.
 */
package app.ui;

/**
 * Every variant wraps the same Runnable. Only variant 2 skips the null check, so a null task there
 * throws NullPointerException on run. Values outside 0 to 4 null-check like the rest.
 */
public final class NullSafeRunnable implements Runnable {
    // variant 0: (Runnable) -> runs callback if non-null
    // variant 1: (Runnable) -> runs callback if non-null
    // variant 2: (Runnable) -> runs callback directly
    // variant 3: (Runnable) -> runs callback if non-null
    // variant 4: (Runnable) -> runs callback if non-null
    public final int variant;
    /**
     * Final and set once; run reads it on every call, so the same task can run many times.
     */
    public final Runnable task;

    public NullSafeRunnable(Runnable callback, int variant) {
        this.variant = variant;
        // Every branch stores callback unchanged, so the variant has no effect here and task is
        // null exactly when callback is null.
        switch (variant) {
            case 0:
                this.task = callback;
                break;
            case 1:
                this.task = callback;
                break;
            case 2:
                this.task = callback;
                break;
            case 3:
                this.task = callback;
                break;
            case 4:
                this.task = callback;
                break;
            default:
                this.task = callback;
                break;
        }
    }

    @Override
    public final void run() {
        // Example: new NullSafeRunnable(null, 3).run() does nothing, and so does a variant of 7,
        // but a variant of 2 reaches task.run() on null.
        switch (variant) {
            case 0:
                if (task != null) task.run();
                break;
            case 1:
                if (task != null) task.run();
                break;
            case 2:
                task.run();
                break;
            case 3:
                if (task != null) task.run();
                break;
            case 4:
                if (task != null) task.run();
                break;
            default:
                if (task != null) task.run();
                break;
        }
    }
}
