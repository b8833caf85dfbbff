// Stand-in for zxing-android-embedded's CameraPreview rotation callback, bound to its preview (this$0).
package com.journeyapps.barcodescanner;

public final class CameraPreview$c {
    public final CameraPreview this$0;

    public CameraPreview$c(CameraPreview preview) {
        this$0 = preview;
    }
}
