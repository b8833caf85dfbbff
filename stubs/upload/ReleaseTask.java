// Stand-in for a Google datatransport upload step that hands back the upload permit it holds.
package upload;

import java.util.concurrent.Semaphore;

public final class ReleaseTask {
    public final Semaphore handle;

    public ReleaseTask(Semaphore handle) {
        this.handle = handle;
    }
}
