package com.matkit;

import static org.junit.Assert.assertTrue;

import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherLoadsTheInitialDataAndOpensTheMainScreen() throws ClassNotFoundException {
        assertTrue(Host.launch() instanceof Theme5MainActivity);
    }
}
