package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleCropTransformation extends h0.d_2 {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    public Bitmap b(a0.a_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;

        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap source = Bitmap.createBitmap(
                toTransform,
                (toTransform.getWidth() - size) / 2,
                (toTransform.getHeight() - size) / 2,
                size,
                size
        );

        Bitmap result = pool.c(size, size, Bitmap.Config.ARGB_8888);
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

    @Override
    public String getId() {
        return CircleCropTransformation.class.getName();
    }
}
