// Stand-in for Glide's BitmapTransformation (R8 name d_2): b(pool, bitmap, w, h) transforms, getId() names it.
package h0;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class d_2 {
    public d_2(Context context) {
    }

    public abstract Bitmap b(a0.a_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract String getId();
}
