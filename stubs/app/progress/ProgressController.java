// Stand-in for zxing-android-embedded's CameraInstance torch control: onStateChanged(on) posts the
// request, which reaches the camera's torch (callback).
package app.progress;

import android.os.Handler;
import android.os.Looper;

public final class ProgressController {
    public final Torch callback = new Torch();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void onStateChanged(boolean on) {
        handler.post(() -> callback.onComplete(on));
    }

    // Stand-in for the camera's torch.
    public static final class Torch {
        public boolean on;

        public void onComplete(boolean on) {
            this.on = on;
        }
    }
}
