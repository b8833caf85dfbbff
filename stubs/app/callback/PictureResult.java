// Stand-in for the Facebook SDK's ImageResponse.
package app.callback;

import android.graphics.Bitmap;

public final class PictureResult {
    public final PictureRequest request;
    public final Exception error;
    public final boolean isCachedRedirect;
    public final Bitmap bitmap;

    public PictureResult(PictureRequest request, Exception error, boolean isCachedRedirect, Bitmap bitmap) {
        this.request = request;
        this.error = error;
        this.isCachedRedirect = isCachedRedirect;
        this.bitmap = bitmap;
    }
}
