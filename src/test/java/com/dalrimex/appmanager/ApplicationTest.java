package com.dalrimex.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import app.launcher.loadapps.LoadApplicationsFragment;
import app.logging.Logger;
import app.ui.helpers.launcher.stages.LauncherStages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app process starts: Application.onCreate as Android runs it. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: Firebase keeps its instance in a static field, which a sandbox shared with
// earlier tests would hold for their (gone) application.
@Config(application = Application.class, instrumentedPackages = "com.google.firebase.analytics")
public class ApplicationTest {

    @Test
    public void onCreateSetsUpTheApp() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("com.dalrimex.appmanager.settings", Context.MODE_PRIVATE);
        assertEquals("AppManager", Logger.tag);
        assertEquals(2, prefs.getInt("notification_channel_version", 0));
        assertEquals(LoadApplicationsFragment.stage, LauncherStages.stages.get(LauncherStages.stages.size() - 1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // send_usage_statistics defaults to true; the switch reaches Firebase, which records it on its own thread.
        SharedPreferences measurement = app.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        for (int i = 0; i < 50 && !measurement.contains("measurement_enabled"); i++) {
            Thread.sleep(100);
        }
        assertTrue(measurement.getBoolean("measurement_enabled", false));
    }
}
