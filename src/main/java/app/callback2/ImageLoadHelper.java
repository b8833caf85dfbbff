package app.callback2;

import android.widget.ImageView;

import app.image.ImageLoader;

public final class ImageLoadHelper {
    /**
     * Loads the resource into the view using the given loader.
     */
    public static void loadImage(int resId, ImageLoader loader, ImageView view) {
        loader.load(resId).into(view);
    }
}
