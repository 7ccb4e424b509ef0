/*
 * Settings holder for the app's services that declares no values of its own. It supplies its log
 * tag and version key and has an empty upgrade. The nested Factory reports the class and builds an
 * instance from a Context, so the settings framework can look it up by type.
 */
package app.ui.helpers.settings;

import android.content.Context;

import app.core.settings.BaseSettings;

import java.lang.reflect.Type;

/**
 * Settings registered for the app's services.
 */
public final class ServiceSettings extends BaseSettings {
    /**
     * Package-private, so outside this package an instance comes only from Factory.create.
     */
    ServiceSettings(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "ServiceSettings";
    }

    @Override
    public String getVersionKey() {
        return "service_settings_version";
    }

    /**
     * Empty, so a change of the stored version migrates nothing.
     */
    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    public static final class Factory extends BaseSettings.Factory<ServiceSettings> {
        @Override
        public Type getType() {
            return ServiceSettings.class;
        }

        @Override
        public ServiceSettings create(Context context) {
            return new ServiceSettings(context);
        }
    }
}
