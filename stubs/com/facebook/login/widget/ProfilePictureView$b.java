// Stand-in for the Facebook SDK's ProfilePictureView picture callback, bound to its view (this$0).
package com.facebook.login.widget;

import app.callback.PictureRequest;

public final class ProfilePictureView$b implements PictureRequest.Callback {
    public final ProfilePictureView this$0;

    public ProfilePictureView$b(ProfilePictureView view) {
        this$0 = view;
    }
}
