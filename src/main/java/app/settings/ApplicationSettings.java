package app.settings;

import android.content.Context;

import com.dalrimex.appmanager.ui.StartDestination;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;

import app.core.settings.BaseSettings;
import app.util2.CommonUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

/**
 * Application-wide preferences, each read under a fixed key with a hard-coded default.
 */
public final class ApplicationSettings extends BaseSettings {
    ApplicationSettings(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "ApplicationSettings";
    }

    @Override
    public String getVersionKey() {
        return "application_settings_version";
    }

    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    /**
     * Get the application list filter
     *
     * @return The [ApplicationFilter]
     */
    public ApplicationFilter getFilter() {
        // A null, blank or unparsable stored value always yields a new default filter, so
        // callers never receive null.
        String json = getString2("application_list_filter", null);

        if (!CommonUtils.isEmptyOrBlank(json)) {
            // Any parse failure, whatever its exception type, is swallowed here and the default is
            // used instead.
            try {
                return CommonUtils.fromJson(json, ApplicationFilter.class);
            } catch (Exception e) {
                // fall back to the default filter
            }
        }

        return new ApplicationFilter();
    }

    /**
     * Indicates whether the application should check for conflicts
     *
     * @return true if the application should check for conflicts; otherwise false
     */
    public boolean isCheckForConflicts() {
        return getBoolean("check_for_conflicts", true);
    }

    /**
     * Gets the current password
     *
     * @return The password if set; otherwise null
     */
    public String getPassword() {
        return getString2("password", null);
    }

    /**
     * Indicates whether usage statistics should be sent
     *
     * @return true if usage statistics should be sent; otherwise false
     */
    public boolean isSendUsageStatistics() {
        return getBoolean("send_usage_statistics", true);
    }

    /**
     * Gets the default start destination
     *
     * @return The [StartDestination]
     */
    public StartDestination getStartDestination() {
        return getConfig("start_destination", StartDestination.Applications);
    }

    /**
     * Delays the rate app dialog by seven days from now
     *
     * @return The new [Date]
     */
    public Date getRateDialogDate() {
        // Although it is named like a getter, every call moves the stored date again. For example,
        // a call on the 1st stores and returns the 8th at the same time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 7);

        // Stored before returning. Both getTime calls read the same unchanged calendar, so the
        // value saved equals the value returned.
        putDate("show_rate_dialog_delay", calendar.getTime(), true);
        return calendar.getTime();
    }

    /**
     * Factory implementation for [ApplicationSettings]
     */
    public static final class Factory extends BaseSettings.Factory {
        /**
         * Lets the settings base class create this type through its factory.
         */
        @Override
        public Type getType() {
            return ApplicationSettings.class;
        }

        @Override
        public BaseSettings create(Context context) {
            return new ApplicationSettings(context);
        }
    }
}
