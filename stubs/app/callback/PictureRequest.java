// Stand-in for the Facebook SDK's ImageRequest: the picture address and who gets the result.
package app.callback;

import android.net.Uri;

public final class PictureRequest {
    public final Uri imageUri;
    public final Callback callback;

    public PictureRequest(Uri imageUri, Callback callback) {
        this.imageUri = imageUri;
        this.callback = callback;
    }

    public interface Callback {
    }
}
