/*
 * Settings holder that shares BaseSettings' preferences file and is created through its nested
 * Factory; upgrade has an empty body, so no stored values change.
 */
package app.ui.helpers.settings;

import android.content.Context;

import app.core.settings.BaseSettings;

import java.lang.reflect.Type;

/**
 * Development options, as the main settings screen reads them.
 */
public final class AppSettings2 extends BaseSettings {
    AppSettings2(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "AppSettings2";
    }

    @Override
    public String getVersionKey() {
        // This key is separate from "app_settings_version", so this holder's version is tracked
        // apart from AppSettings in the same file.
        return "app_settings2_version";
    }

    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    public static final class Factory extends BaseSettings.Factory<AppSettings2> {
        @Override
        public Type getType() {
            return AppSettings2.class;
        }

        @Override
        public AppSettings2 create(Context context) {
            return new AppSettings2(context);
        }
    }
}
