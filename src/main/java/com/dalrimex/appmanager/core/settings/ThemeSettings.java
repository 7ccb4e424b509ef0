package com.dalrimex.appmanager.core.settings;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.core.locale.LocaleUtils;
import app.core.settings.BaseSettings;
import app.ui.helpers.ServiceLocator;

import com.dalrimex.models.NightMode;
import com.dalrimex.settings.Settings;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * The theme setting (night_mode), written by the general settings screen and the theme toggle, and the
 * language (locale), written by the general settings screen.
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
     * The language chosen in the general settings (stored as Locale.toString()), or null to follow the device.
     */
    public Locale getLocale() {
        String value = getString2("locale", null);
        return value == null ? null : LocaleUtils.parse(value);
    }

    /**
     * Emits the night mode while the owner is started, and again whenever it changes; emits the language
     * whenever it changes.
     */
    public static final class Lifecycle extends Settings.SettingsLifecycle<ThemeSettings> {
        public final MutableLiveData<NightMode> nightMode = new MutableLiveData<>();
        public final MutableLiveData<Locale> locale = new MutableLiveData<>();

        public Lifecycle(LifecycleOwner owner) {
            super(owner, ServiceLocator.getProvider(ThemeSettings.class));
            nightMode.setValue(settings.getNightMode());
        }

        @Override
        public void onSettingChanged(ThemeSettings sender, String key) {
            if ("night_mode".equals(key)) {
                nightMode.setValue(sender.getNightMode());
            }
            if ("locale".equals(key)) {
                locale.setValue(sender.getLocale());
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
