package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.matkit.base.util.AppUtils;

public class SaveBitmapTarget extends s0.g_2 {
    public final Context context;
    public final Runnable onSaved;
    public SaveBitmapTarget(Context context, Runnable onSaved) {
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public void a(Object myBitmap2, r0.c_2 transition) {
        Bitmap myBitmap = (Bitmap) myBitmap2;
        try {
            AppUtils.saveBitmap(this.context, myBitmap, onSaved);

        } catch (Exception e) {
        }
    }
}
