package com.matkit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.matkit.base.activity.SplashActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(Theme5MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
