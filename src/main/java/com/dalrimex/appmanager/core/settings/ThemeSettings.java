package com.dalrimex.appmanager.core.settings;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.core.settings.BaseSettings;
import app.ui.helpers.ServiceLocator;

import com.dalrimex.models.NightMode;
import com.dalrimex.settings.Settings;

import java.lang.reflect.Type;

/**
 * The theme setting (night_mode), written by the general settings screen and the theme toggle.
 */
public final class ThemeSettings extends BaseSettings {
    ThemeSettings(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "ThemeSettings";
    }

    @Override
    public String getVersionKey() {
        return "theme_settings_version";
    }

    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    public NightMode getNightMode() {
        return getConfig("night_mode", NightMode.Light);
    }

    /**
     * Emits the night mode while the owner is started, and again whenever it changes.
     */
    public static final class Lifecycle extends Settings.SettingsLifecycle<ThemeSettings> {
        public final MutableLiveData<NightMode> nightMode = new MutableLiveData<>();

        public Lifecycle(LifecycleOwner owner) {
            super(owner, ServiceLocator.getProvider(ThemeSettings.class));
            nightMode.setValue(settings.getNightMode());
        }

        @Override
        public void onSettingChanged(ThemeSettings sender, String key) {
            if ("night_mode".equals(key)) {
                nightMode.setValue(sender.getNightMode());
            }
        }
    }

    public static final class Factory extends BaseSettings.Factory<ThemeSettings> {
        @Override
        public Type getType() {
            return ThemeSettings.class;
        }

        @Override
        public ThemeSettings create(Context context) {
            return new ThemeSettings(context);
        }
    }
}
