// Stand-in for Glide's RequestManager: load(resId) or load(url) gives a request; into(view) shows it and
// into(target) hands the loaded bitmap to a target. A URL is fetched on a thread of its own (through the
// app's service-address setting) and decoded; the bitmap arrives on the main thread. A load that fails,
// or has no URL, shows nothing.
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

public final class ImageLoader {
    public Request load(int resId) {
        return new Request(resId, null);
    }

    public Request load(String url) {
        return new Request(0, url);
    }

    public static final class Request {
        public final int resId;
        public final String url;

        Request(int resId, String url) {
            this.resId = resId;
            this.url = url;
        }

        public void into(ImageView view) {
            if (resId != 0) {
                view.setImageResource(resId);
            } else {
                fetch(view::setImageBitmap);
            }
        }

        public void into(s0.g_2 target) {
            fetch(bitmap -> target.a(bitmap, null));
        }

        private void fetch(Consumer<Bitmap> done) {
            if (url == null) {
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try (InputStream in = new URL(io.swagger.client.Configuration.rewrite(url)).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        main.post(() -> done.accept(bitmap));
                    }
                } catch (java.io.IOException ignored) {
                    // the image stays empty
                }
            }, "image-loader").start();
        }
    }
}
