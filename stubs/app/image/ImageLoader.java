// Stand-in for Glide's RequestManager: load(resId) gives a request that into(view) shows.
package app.image;

import android.widget.ImageView;

public final class ImageLoader {
    public Request load(int resId) {
        return new Request(resId);
    }

    public static final class Request {
        public final int resId;

        Request(int resId) {
            this.resId = resId;
        }

        public void into(ImageView view) {
            view.setImageResource(resId);
        }
    }
}
