// Stand-in for ExoPlayer 2's StyledPlayerControlView: a settings popup (t0) that lists the main
// settings, the speeds (s0) or the audio tracks (x0); g_2 is a settings row.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StyledPlayerControlView extends FrameLayout {
    public final RecyclerView settingsView;
    public final PopupWindow t0;
    public RecyclerView.Adapter settingsAdapter;
    public RecyclerView.Adapter s0;
    public RecyclerView.Adapter x0;
    public View settingsButton;

    public StyledPlayerControlView(Context context) {
        super(context);
        settingsView = new RecyclerView(context);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        t0 = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    // Click on one of the controls: the settings button opens the main settings list.
    public static void a(StyledPlayerControlView view, View clicked) {
        // Other controls are ignored here, while ExoPlayer's click listener also handles play,
        // pause, seek and the track buttons.
        if (clicked == view.settingsButton) {
            view.f(view.settingsAdapter);
        }
    }

    public void f(RecyclerView.Adapter adapter) {
        settingsView.setAdapter(adapter);
        // This stub neither sizes the window nor offsets it from the view, unlike ExoPlayer.
        t0.showAsDropDown(this);
    }

    public void q() {
        setVisibility(View.GONE);
    }

    public static class g_2 extends RecyclerView.ViewHolder {
        public final StyledPlayerControlView this$0;

        public g_2(StyledPlayerControlView outer, View itemView) {
            super(itemView);
            this$0 = outer;
        }
    }
}
