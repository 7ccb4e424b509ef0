/*
 * Settings holder kept in BaseSettings' shared preferences file and built through its nested
 * Factory. Its version is stored under "preference_store_version", and upgrade has an empty body,
 * so nothing is migrated when it runs. isEnabled returns true unconditionally.
 */
package app.core.manager.helpers.settings;

import android.content.Context;

import app.core.settings.BaseSettings;

import java.lang.reflect.Type;

/**
 * The version code whose changelog was last shown (changelog_version_code).
 */
public final class PreferenceStore extends BaseSettings {
    /**
     * The constructor is package-private, so code outside this package gets instances through
     * Factory.create.
     */
    PreferenceStore(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "PreferenceStore";
    }

    @Override
    public String getVersionKey() {
        return "preference_store_version";
    }

    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    /**
     * No setting turns the changelog check off.
     */
    public boolean isEnabled() {
        return true;
    }

    public static final class Factory extends BaseSettings.Factory<PreferenceStore> {
        @Override
        public Type getType() {
            return PreferenceStore.class;
        }

        @Override
        public PreferenceStore create(Context context) {
            return new PreferenceStore(context);
        }
    }
}
