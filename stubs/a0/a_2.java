// Stand-in for Glide's BitmapPool (R8 name a_2): c(w, h, config) hands out a reusable bitmap or null.
package a0;

import android.graphics.Bitmap;

public interface a_2 {
    Bitmap c(int width, int height, Bitmap.Config config);
}
