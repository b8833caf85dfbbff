/*
 * Runnable that calls ProductHelper.reload with the helper held by the given Reloader.
 */
package app.api;

public class ReloadTask implements Runnable {
    public final ProductHelper.Reloader owner;

    public ReloadTask(final ProductHelper.Reloader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProductHelper.reload(owner.helper);
    }
}
