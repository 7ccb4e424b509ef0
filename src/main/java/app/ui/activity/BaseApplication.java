/*
 * Sets up process-wide services when the application starts. The constructor records the static
 * instance and registers the settings provider; this has to happen first because onCreate reads
 * ApplicationSettings through getProvider. onCreate then chooses a context and configures the
 * logger tag and debug flag. In debug builds it turns on StrictMode and framework debug logging.
 * It deletes every notification channel and group once, while the stored channel version is below
 * 2, and finally passes the usage statistics setting to analytics.
 */
package app.ui.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.Service;
import android.app.backup.BackupAgent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import app.analytics.Analytics;
import app.common.Checks;
import app.logging.Logger;
import app.notifications.NotificationHelper;
import app.settings.ApplicationSettings;
import app.ui.helpers.ServiceLocator;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.settings.Settings;

import java.util.Locale;

/**
 * Base class for Application context.
 */
public abstract class BaseApplication extends ServiceLocator {
    /**
     * Most recently created application instance.
     */
    public static BaseApplication instance;

    /**
     * Creates a new instance of the <code>{@link BaseApplication}</code>.
     */
    public BaseApplication() {
        // Assigned in the constructor, so instance points at the most recently constructed
        // BaseApplication even before its onCreate has run.
        instance = this;

        // Register the settings
        registerProvider(new ApplicationSettings.Factory());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Checks.assertNotNull(this, "context");
        // Each warning carries a new Exception, so the log includes a stack trace showing where
        // this setup ran.
        if ((Object) this instanceof Activity) {
            Logger.log(Log.WARN, "context was an instance of Activity%s", new Object[]{new Exception()});
        } else if ((Object) this instanceof Service) {
            Logger.log(Log.WARN, "context was an instance of Service%s", new Object[]{new Exception()});
        } else if ((Object) this instanceof BackupAgent) {
            Logger.log(Log.WARN, "context was an instance of BackupAgent%s", new Object[]{new Exception()});
        }

        // Use the application context unless running in a test context
        String name = getClass().getName();
        Context applicationContext;
        // The two named test context classes are used as they are. For any other class the
        // application context is preferred, falling back to this object when it is null or when
        // getApplicationContext throws UnsupportedOperationException.
        if (!name.equals("android.test.IsolatedContext") && !name.equals("android.test.RenamingDelegatingContext")) {
            try {
                applicationContext = getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = this;
                }
            } catch (UnsupportedOperationException e) {
                Logger.log(Log.WARN, "Couldn't clean context; probably running in test mode%s", new Object[]{e});
                applicationContext = this;
            }
        } else {
            applicationContext = this;
        }

        // Initialize Logging, deriving the tag from the application label when none is set
        String tag = applicationContext.getString(R.string.com_twofortyfouram_log_tag);
        if (tag.length() == 0) {
            Checks.assertNotNull(applicationContext, "context");
            ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
            CharSequence applicationLabel = applicationContext.getPackageManager().getApplicationLabel(applicationInfo);
            // Locale.US keeps the lower-casing independent of the device language. Example: the
            // label My App Name becomes the tag my-app-name; only spaces are replaced and every
            // other character stays.
            tag = (applicationLabel == null ? applicationContext.getPackageName() : applicationLabel).toString()
                    .toLowerCase(Locale.US).replaceAll(" ", "-");
        }
        Logger.tag = tag;
        // The debug flag comes from a boolean resource; when it is false, none of the diagnostics
        // below are enabled.
        Logger.debug = applicationContext.getResources().getBoolean(R.bool.com_twofortyfouram_log_is_debug);
        if (Logger.debug) {
            if (Checks.isAtLeastSdk(9)) {
                StrictMode.enableDefaults();
                // The explicit thread and VM policies replace the ones set by enableDefaults; they
                // detect every check and only log violations.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
            }
            if (Checks.isAtLeastSdk(11)) {
                FragmentManager.enableDebugLogging(true);
                LoaderManager.enableDebugLogging(true);
            }
        }

        // Recreate the notification channels when their version is outdated
        if (2 > getProvider(ApplicationSettings.class).getInt("notification_channel_version", 0)) {
            NotificationManager notificationManager = NotificationHelper.notificationManager;
            // Channel APIs exist only from Android O, so on older versions the deletion is skipped
            // and only the new version is recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Clear old Notification Channels
                NotificationManager manager = NotificationHelper.getNotificationManager(this);
                for (NotificationChannel channel : manager.getNotificationChannels()) {
                    manager.deleteNotificationChannel(channel.getId());
                }
                for (NotificationChannelGroup group : manager.getNotificationChannelGroups()) {
                    manager.deleteNotificationChannelGroup(group.getId());
                }
            }

            // Cache updated version
            Settings settings = getProvider(ApplicationSettings.class);
            SharedPreferences.Editor editor = settings.prefs.edit();
            // Storing 2 makes the deletion above run once; later starts read 2 and skip the whole
            // block.
            editor.putInt("notification_channel_version", 2);
            settings.commitEditor(editor, false);
        }

        // Update Analytics
        Analytics.setCollectionEnabled(this, getProvider(ApplicationSettings.class).isSendUsageStatistics());
    }
}
