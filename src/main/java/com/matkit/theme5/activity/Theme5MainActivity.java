package com.matkit.theme5.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.matkit.base.R;

public class Theme5MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_main);
    }
}
