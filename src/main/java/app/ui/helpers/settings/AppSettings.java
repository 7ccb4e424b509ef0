/*
 * Settings holder in BaseSettings' shared preferences file, built through its nested Factory. Its
 * version is stored under "app_settings_version", and upgrade has an empty body, so no stored
 * values are rewritten.
 */
package app.ui.helpers.settings;

import android.content.Context;

import app.core.settings.BaseSettings;

import java.lang.reflect.Type;

/**
 * Development options and the battery optimization warning.
 */
public final class AppSettings extends BaseSettings {
    /**
     * The constructor is package-private, so other packages get instances through Factory.
     */
    AppSettings(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "AppSettings";
    }

    @Override
    public String getVersionKey() {
        return "app_settings_version";
    }

    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    public static final class Factory extends BaseSettings.Factory<AppSettings> {
        @Override
        public Type getType() {
            return AppSettings.class;
        }

        @Override
        public AppSettings create(Context context) {
            return new AppSettings(context);
        }
    }
}
