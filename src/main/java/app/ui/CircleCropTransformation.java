/*
 * Glide transformation that cuts the largest centred square from an image and paints it as an
 * anti-aliased circle on a transparent ARGB_8888 bitmap. The disk cache key is just the class
 * name, so every instance shares cached results.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;

        // The square's side is the shorter edge. A 400x300 image gives size 300, cut from x=50,
        // y=0; the requested output size is not consulted.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap source = Bitmap.createBitmap(
                toTransform,
                (toTransform.getWidth() - size) / 2,
                (toTransform.getHeight() - size) / 2,
                size,
                size
        );

        // Reuses a pooled bitmap of the same size when one exists; otherwise it allocates a new
        // one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        return result;
    }

    public String getId() {
        return CircleCropTransformation.class.getName();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(StandardCharsets.UTF_8));
    }
}
