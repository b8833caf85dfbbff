/*
 * Glide target that saves the loaded bitmap through AppUtils.saveBitmap, passing along the
 * runnable meant to run once the bitmap is saved. Any exception raised while saving is caught and
 * ignored, so a failed save reports nothing here.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.matkit.base.util.AppUtils;

public class SaveBitmapTarget extends SimpleTarget<Bitmap> {
    public final Context context;
    public final Runnable onSaved;
    public SaveBitmapTarget(Context context, Runnable onSaved) {
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public void onResourceReady(Bitmap myBitmap, Transition<? super Bitmap> transition) {
        try {
            AppUtils.saveBitmap(this.context, myBitmap, onSaved);

        } catch (Exception e) {
        }
    }
}
