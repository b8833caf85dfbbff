/*
 * Loads a drawable resource into an ImageView through the given Glide RequestManager.
 */
package app.callback2;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

public final class ImageLoadHelper {
    public static void loadImage(int resId, RequestManager loader, ImageView view) {
        loader.load(resId).into(view);
    }
}
