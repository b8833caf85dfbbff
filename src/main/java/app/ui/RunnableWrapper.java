/*
 * Runs a wrapped Runnable, with the variant fixed at construction. Variant 0 lets no Exception
 * escape. Every other variant skips a null task but lets exceptions through.
 */
package app.ui;

public final class RunnableWrapper implements Runnable {
    public final int variant;
    public final Runnable task;

    public RunnableWrapper(Runnable task, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.task = task;
                break;
            case 2:
                this.task = task;
                break;
            default:
                this.task = task;
                break;
        }
    }

    @Override
    public final void run() {
        int v = variant;
        switch (v) {
            case 0:
                Runnable r0 = task;
                // Variant 0 does not check for null, so a null task throws a NullPointerException,
                // which the catch below then swallows.
                try {
                    r0.run();
                } catch (Exception ignored) {
                }
                break;
            case 1:
                if (task != null) task.run();
                break;
            case 2:
                if (task != null) task.run();
                break;
            default:
                if (task != null) task.run();
                break;
        }
    }
}
