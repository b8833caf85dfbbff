/*
 * Plays the URL from the launch intent in an ExoPlayer made for this screen, reusing the message
 * layout. Close goes back. The action button is relabeled, shown, and handled by a ClickHandler
 * given this screen, which can reach the player through getPlayer.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.matkit.base.R;
import com.matkit.base.view.MatkitButton;

import app.callback.ClickHandler;

/** A product video (extra "url") playing full screen, with a button that skips ten seconds ahead. */
public class VideoFullscreenActivity extends MatkitBaseActivity {
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        player = new ExoPlayer(this);
        player.play(getIntent().getStringExtra("url"));
        findViewById(R.id.closeIv).setOnClickListener(v -> onBackPressed());
        MatkitButton forward = findViewById(R.id.actionBtn);
        forward.setText(R.string.button_title_forward_10);
        forward.setVisibility(View.VISIBLE);
        forward.setOnClickListener(new ClickHandler(this));
    }

    /**
     * Returns the player created in onCreate; it is null until onCreate has run.
     */
    public ExoPlayer getPlayer() {
        return player;
    }
}
