// Stand-in for ExoPlayer 2's PlayerControlView: c() is its hide action.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    public void c() {
        // ExoPlayer's hide also notifies visibility listeners, while this stub only sets the view
        // to GONE.
        setVisibility(View.GONE);
    }
}
