package com.matkit.jobs;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.bugsnag.android.Bugsnag;
import com.matkit.MatkitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Job 43: the device's rotations and memory trims reach the error reporter as breadcrumbs. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryJobsTest {
    @Test
    public void rotationsAndMemoryTrimsLeaveBreadcrumbs() {
        MatkitApplication application = MatkitApplication.instance;
        Configuration landscape = new Configuration(application.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        application.onConfigurationChanged(landscape);
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);

        List<Object[]> crumbs = Bugsnag.client.breadcrumbs;
        assertEquals(2, crumbs.size());
        assertEquals("Orientation changed", crumbs.get(0)[0]);
        assertEquals(Map.of("from", "portrait", "to", "landscape"), crumbs.get(0)[2]);
        assertEquals("Trim Memory", crumbs.get(1)[0]);
        assertEquals(Map.of("trimLevel", "Running low"), crumbs.get(1)[2]);
    }
}
