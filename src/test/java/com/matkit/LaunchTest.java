package com.matkit;

import static org.junit.Assert.assertTrue;

import com.matkit.base.activity.SplashActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherLoadsTheInitialDataAndOpensTheMainScreen() throws ClassNotFoundException {
        Host.startServer();
        assertTrue(Host.next(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof Theme5MainActivity);
    }
}
