/*
 * Registry of settings objects, plus launch-time setup and support helpers. The constructor
 * records this as the static instance and registers one lazy factory per settings type in a static
 * map, which getProvider later reads by class. onCreate fills the launcher stage list and applies
 * the saved night mode. getDeviceInfo assembles a plain or HTML report of app version, device,
 * settings and installed conflicting packages, and finishAndExit ends the activity and the
 * process.
 */
package app.ui.helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.core.settings.RefundPolicySettings;
import com.dalrimex.appmanager.core.settings.ThemeSettings;
import com.dalrimex.appmanager.core.ui.cleartask.ClearTaskActivity;
import com.dalrimex.appmanager.receivers.ApplicationsWidgetProvider;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.StartDestination;
import com.dalrimex.appmanager.ui.launcher.unsupported.UnsupportedFragment;
import com.dalrimex.models.NightMode;

import app.util2.CommonUtils;
import app.core.manager.helpers.settings.PreferenceStore;
import app.core.settings.BaseSettings;
import app.lazy.LazyValue;
import app.packages.PackageDetails;
import app.packages.PackageUtils;
import app.resources.ResourceUtils;
import app.settings.ApplicationSettings;
import app.settings.RemoteConfig;
import app.ui.activity.BaseApplication;
import app.ui.base.AppContextProvider;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.ui.helpers.launcher.stages.LauncherStages;
import ui.refundpolicy.RefundPolicyFragment;
import app.ui.helpers.settings.AppSettings;
import app.ui.helpers.settings.AppSettings2;
import app.ui.helpers.settings.ServiceSettings;
import app.launcher.changelog.CheckChangelogFragment;
import app.launcher.conflicts.CheckConflictingFragment;
import app.launcher.deviceadmin.RequestDeviceAdminFragment;
import app.ui.launcher.knoxsupport.CheckKnoxSupportFragment;
import app.launcher.loadapps.LoadApplicationsFragment;
import app.ui.launcher.updates.CheckUpdatesFragment;
import app.util.InstallerInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServiceLocator extends AppContextProvider {
    /**
     * Set by the constructor, so the most recently constructed locator is the one kept;
     * getDeviceInfo requires it to be set.
     */
    public static ServiceLocator instance;
    /**
     * Keyed by each factory's getType result and shared by all instances, so registering the same
     * type again replaces the earlier lazy value.
     */
    public static HashMap<Type, LazyValue<? extends BaseSettings>> providers;

    static {
        providers = providers = new HashMap<>();
    }

    /**
     * Registration runs in the constructor, so it is complete before onCreate calls getProvider
     * for ThemeSettings.
     */
    public ServiceLocator() {
        instance = instance = this;
        this.registerProvider(new AppSettings.Factory());
        this.registerProvider(new ServiceSettings.Factory());
        this.registerProvider(new AppSettings2.Factory());
        this.registerProvider(new RefundPolicySettings.Factory());
        this.registerProvider(new ThemeSettings.Factory());
        this.registerProvider(new PreferenceStore.Factory());
    }

    /**
     * Both an absent key and a key mapped to null throw IllegalStateException. Otherwise the lazy
     * value is asked for the settings object, and the unchecked cast assumes that the factory
     * registered under that class produces that type.
     */
    public static <S extends BaseSettings> S getProvider(Class<S> clazz) {
        if (providers.containsKey(clazz)) {
            LazyValue factory = (LazyValue) providers.get(clazz);
            if (factory == null)
                throw new IllegalStateException("No provider registered for " + clazz);

            return (S) factory.get();
        } else {
            throw new IllegalStateException("No provider registered for " + clazz);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stages are appended to LauncherStages.stages in this order: update check, unsupported
        // screen, refund policy, the two entries of the inner list, conflict check, changelog and
        // finally application loading.
        ArrayList stages = new ArrayList();
        stages.add(CheckUpdatesFragment.stage);
        stages.add(UnsupportedFragment.factory);
        stages.add(RefundPolicyFragment.stage);
        ArrayList knoxStages = new ArrayList();
        knoxStages.add(CheckKnoxSupportFragment.stage);
        knoxStages.add(RequestDeviceAdminFragment.stage);
        stages.addAll(knoxStages);
        stages.add(CheckConflictingFragment.stage);
        stages.add(CheckChangelogFragment.stage);
        stages.add(LoadApplicationsFragment.stage);
        Iterator iterator = stages.iterator();

        while (iterator.hasNext()) {
            LauncherStage stage = (LauncherStage) iterator.next();
            LauncherStages.stages.add(stage);
        }

        // Applies the night mode stored in ThemeSettings at startup, which is the same call
        // NightModeObserver makes on each change.
        NightMode mode = getProvider(ThemeSettings.class).getNightMode();
        AppContextProvider.applyNightMode(mode);
    }

    /**
     * Wraps the factory in a LazyValue without creating the settings object; a factory whose
     * getType repeats an existing key replaces that entry.
     */
    public <T extends BaseSettings> void registerProvider(BaseSettings.Factory<T> factory) {
        HashMap map = providers;
        Type type = factory.getType();
        LazyValue value = new LazyValue<>(factory);
        map.put(type, value);
    }

    /**
     * Throws NullPointerException if no locator has been constructed, and RuntimeException if this
     * app's own package details cannot be found. isHtml selects <br/> instead of CRLF for every
     * line break.
     */
    public static String getDeviceInfo(Context context, boolean isHtml) {
        Objects.requireNonNull((BaseApplication) instance);
        String newLine;
        if (isHtml) {
            newLine = "<br/>";
        } else {
            newLine = "\r\n";
        }
        // The report holds, in order: the version and package block, a device line, an Android
        // line, a widget line, the settings entries and, if any, the conflicting packages.
        StringBuilder builder = new StringBuilder(1024);
        int[] widgetIds = ApplicationsWidgetProvider.getWidgetIds(context);
        String lineBreak;
        if (isHtml) {
            lineBreak = "<br/>";
        } else {
            lineBreak = "\r\n";
        }
        StringBuilder deviceBuilder = new StringBuilder(1024);
        PackageInfo cachedInfo = PackageUtils.cachedInfo;
        PackageDetails details = PackageUtils.findPackage(context, context.getPackageName());
        if (details == null) {
            throw new RuntimeException("Unable to retrieve package version");
        }
        String label = details.label;
        // The version name and code fill the key_value_parenthesis resource, and that result fills
        // key_value together with the label; both are formatted with ResourceUtils.locale.
        Object[] versionArgs = {details.versionName, details.versionCode};
        String versionFormat = ResourceUtils.getString(context, R.string.key_value_parenthesis);
        Object[] labelArgs = {label, String.format(ResourceUtils.locale, versionFormat, versionArgs)};
        String keyValueFormat = ResourceUtils.getString(context, R.string.key_value);
        deviceBuilder.append(String.format(ResourceUtils.locale, keyValueFormat, labelArgs)).append(lineBreak)
                .append(context.getPackageName()).append(lineBreak).append(lineBreak)
                .append(CommonUtils.toTitleCase(Build.MANUFACTURER)).append(" ");
        String codename = Build.DEVICE;
        String model = Build.MODEL;
        String capitalizedModel;
        // Capitalizes the first letter after each run of whitespace and leaves other characters as
        // they are. For example, 4a xl becomes 4A Xl, because a leading digit keeps capitalizeNext
        // true until the a is reached. A null or empty model is kept unchanged.
        if (TextUtils.isEmpty(model)) {
            capitalizedModel = model;
        } else {
            char[] chars = model.toCharArray();
            StringBuilder modelBuilder = new StringBuilder();
            boolean capitalizeNext = true;
            for (char c : chars) {
                if (capitalizeNext && Character.isLetter(c)) {
                    modelBuilder.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        capitalizeNext = true;
                    }
                    modelBuilder.append(c);
                }
            }
            capitalizedModel = modelBuilder.toString();
        }

        // Device names are cached in preferences under "codename:model"; on a miss the bundled
        // database is asked, and an unknown device keeps only codename and model.
        com.jaredrummler.android.device.DeviceName.DeviceInfo deviceInfo =
                com.jaredrummler.android.device.DeviceName.getDeviceInfo(context, codename, model);

        // A found market name is used in preference to the capitalized model. Either is followed
        // by the raw model in upper case in parentheses, then the Android release, SDK level,
        // installer and the android_id secure setting in brackets.
        String marketName = deviceInfo.marketName;
        builder.append(deviceBuilder.append(marketName != null ? marketName : capitalizedModel).append(" (")
                .append(Build.MODEL.toUpperCase()).append(")").append(lineBreak).append("Android ")
                .append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(") ")
                .append(InstallerInfo.getApplicationInstaller(context).toString()).append(" [")
                .append(Settings.Secure.getString(context.getContentResolver(), "android_id")).append("]")
                .append(lineBreak).toString());
        builder.append(newLine);
        builder.append("Widgets enabled: ");
        // The widget IDs are read twice, here for the boolean and at the start of the method for
        // the count; for example, two widgets print Widgets enabled: true (2).
        builder.append(ApplicationsWidgetProvider.getWidgetIds(context).length > 0);
        builder.append(" (");
        builder.append(widgetIds.length);
        builder.append(")");
        builder.append(newLine);
        builder.append(newLine);
        // ApplicationSettings must resolve through getProvider, otherwise IllegalStateException
        // ends the report.
        ApplicationSettings settings = getProvider(ApplicationSettings.class);
        Objects.requireNonNull(settings);
        String separator;
        // newLine is always <br/> or CRLF, so separator equals newLine.
        if (CommonUtils.isEmptyOrBlank(newLine)) {
            separator = "\r\n";
        } else {
            separator = newLine;
        }

        settings.appendEntry(builder, "application_list_filter", settings.getString2("application_list_filter", ""), separator);
        settings.appendBooleanEntry(builder, "check_for_conflicts", settings.isCheckForConflicts(), separator);
        settings.appendBooleanEntry(builder, "send_usage_statistics", settings.isSendUsageStatistics(), separator);
        StartDestination destination = settings.getStartDestination();
        // A null start destination is printed as <null> rather than failing.
        settings.appendEntry(builder, "start_destination", destination == null ? "<null>" : destination.toString(), separator);
        settings.appendBooleanEntry(builder, "use_biometrics", settings.getBoolean("use_biometrics", false), separator);
        settings.appendBooleanEntry(builder, "use_password", settings.getBoolean("use_password", false), separator);
        // Only excluded packages that are currently installed are listed, one per line under a
        // Conflicting applications heading; if none of them is installed, the section is left out.
        PackageSet packages = RemoteConfig.excludedPackages.getValue();
        if (ActivityHelper.sizeOf(packages) > 0) {
            PackageSet installedPackages = new PackageSet();
            for (String packageName : packages) {
                if (PackageUtils.isPackageInstalled(context, packageName)) {
                    installedPackages.add(packageName);
                }
            }

            if (ActivityHelper.sizeOf(installedPackages) > 0) {
                builder.append(newLine);
                builder.append("Conflicting applications");
                builder.append(newLine);
                builder.append(newLine);
                Iterator<String> iterator = installedPackages.iterator();

                while (iterator.hasNext()) {
                    builder.append(iterator.next());
                    builder.append(newLine);
                }
            }
        }

        return builder.toString();
    }

    /**
     * A null activity skips finishing, but the process exits in every case. When the activity is
     * not the task root, ClearTaskActivity is started before the exit.
     */
    public static void finishAndExit(Activity activity) {
        if (activity != null) {
            activity.finish();
            if (!activity.isTaskRoot()) {
                ClearTaskActivity.start(activity);
            }
        }

        System.exit(0);
    }
}
