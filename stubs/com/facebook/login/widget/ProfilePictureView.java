// Stand-in for the Facebook SDK's ProfilePictureView: a(view, result) shows a downloaded picture.
package com.facebook.login.widget;

import android.content.Context;
import android.widget.ImageView;

import app.callback.PictureResult;

public class ProfilePictureView extends ImageView {
    public ProfilePictureView(Context context) {
        super(context);
    }

    public static void a(ProfilePictureView view, PictureResult result) {
        if (result.error == null && result.bitmap != null) {
            view.setImageBitmap(result.bitmap);
        }
    }
}
