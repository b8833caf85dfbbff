// Stand-in for zxing-android-embedded's AmbientLightManager: asks the camera (controller) for the torch.
package app.res;

import app.progress.ProgressController;

public final class ProgressListener {
    public final ProgressController controller;

    public ProgressListener(ProgressController controller) {
        this.controller = controller;
    }
}
