// Stand-in for ExoPlayer 2's SphericalGLSurfaceView: a holds the video surface listeners (b_2),
// n the surface texture and o the surface made from it.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalGLSurfaceView extends GLSurfaceView {
    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture n;
    public Surface o;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public interface b_2 {
        void v(Surface surface);
    }
}
