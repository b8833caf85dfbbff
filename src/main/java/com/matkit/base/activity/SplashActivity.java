package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.matkit.theme5.activity.Theme5MainActivity;

/** The launcher: opens the main screen. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Theme5MainActivity.class));
        finish();
    }
}
