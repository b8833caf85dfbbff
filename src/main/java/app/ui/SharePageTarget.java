/*
 * Glide target that opens the system share chooser once a page's image has loaded. The shared
 * plain text is the page's share link and the given url, on separate lines.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.matkit.base.R;
import app.model.Page;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.matkit.MatkitApplication;

public class SharePageTarget extends SimpleTarget<Bitmap> {
    public final Page page;
    public final String url;
    public final Context context;

    public SharePageTarget(Page page, String url, Context context) {
        this.page = page;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        final int IMAGE_MAX_SIZE = 512;
        int width = IMAGE_MAX_SIZE;
        // The height keeps the aspect ratio at a fixed width of 512. For example, a 1024 by 768
        // bitmap gives 512 / 1024 * 768 = 384.
        int height = (int) ((double) width / bitmapWidth * bitmapHeight);

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");

        i.putExtra(android.content.Intent.EXTRA_TEXT, page.getShareLink() + "\n" + url);
        // NEW_TASK is set because the context may not be an activity, and starting an activity
        // from a non-activity context requires this flag.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(i, MatkitApplication.instance.getResources().
                getString(R.string.preview_button_title_tap_to_share)));
    }
}
