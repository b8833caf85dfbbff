package com.matkit;

import android.app.Application;

public class MatkitApplication extends Application {
    public static MatkitApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
