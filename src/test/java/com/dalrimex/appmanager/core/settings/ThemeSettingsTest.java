/*
 * Gets ThemeSettings from the service locator and checks the Light default. It then writes Dark's
 * value straight into the settings file under night_mode and expects the same instance to read
 * Dark, so the getter cannot return a value read before the write.
 */
package com.dalrimex.appmanager.core.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.ui.helpers.ServiceLocator;

import com.dalrimex.appmanager.Application;
import com.dalrimex.models.NightMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The night mode the settings screen writes is what ThemeSettings reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSettingsTest {

    @Test
    public void readsTheNightModeTheSettingsScreenWrote() {
        ThemeSettings settings = ServiceLocator.getProvider(ThemeSettings.class);
        assertEquals(NightMode.Light, settings.getNightMode());
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dalrimex.appmanager.settings", Context.MODE_PRIVATE)
                .edit().putInt("night_mode", NightMode.Dark.getValue()).commit();
        assertEquals(NightMode.Dark, settings.getNightMode());
    }
}
