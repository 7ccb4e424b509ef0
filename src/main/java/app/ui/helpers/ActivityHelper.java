package app.ui.helpers;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.filesort.FileSortViewModel;
import app.ui.main.listeners.ApplicationListViewModel;
import app.ui.selectapps.SelectApplicationsDialogFragment;
import app.ui.selectapps.SelectApplicationsViewModel;
import app.history.ui.OperationLookupViewModel;
import app.ui.rate.RateDialogFragment;
import app.ui.rate.RateViewModel;
import app.widget.configure.ConfigureWidgetPreviewViewModel;
import app.dialogs.DialogViewModel;
import app.dialogs.ViewModels;
import app.util2.CommonUtils;
import app.resources.ResourceUtils;
import app.lifecycle.ViewModelHelper;
import app.logging.Logger;
import app.ui.model.Identifiable;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Provides utility methods for working with activities, intents and contexts.
 */
public final class ActivityHelper {

    /**
     * Null maps to null. A non-null id must be a key of ComponentType.BY_ID, otherwise
     * requireArgument rejects it with the id in the message.
     */
    public static ComponentType toComponentType(Integer id) {
        ComponentType type;
        if (id == null) {
            type = null;
        } else {
            // Unboxing happens only after the null check, so a null id never reaches it.
            int value = id;
            type = ComponentType.BY_ID.get(value);
            CommonUtils.requireArgument("id", type, "Invalid id: " + value);
        }
        return type;
    }

    /**
     * Null stays null; any other value is read as milliseconds since the epoch.
     */
    public static Date toDate(Long dateMillis) {
        return dateMillis == null ? null : new Date(dateMillis.longValue());
    }

    /**
     * Gets an {@link OperationLookupViewModel} for configuring an add group dialog.
     *
     * @param provider The provider.
     * @return The {@link OperationLookupViewModel}.
     */
    public static OperationLookupViewModel getAddGroupViewModel(ComponentActivity provider) {
        var viewModel = ViewModels.getViewModel(provider, OperationLookupViewModel.class, 5);

        String title = ResourceUtils.getString(provider, R.string.add_group);
        viewModel.hint.setValue(title);

        String negativeButtonText = ResourceUtils.getString(provider, android.R.string.cancel);
        viewModel.negativeButtonText = negativeButtonText;

        String positiveButtonText = ResourceUtils.getString(provider, android.R.string.ok);
        viewModel.positiveButtonText = positiveButtonText;
        return viewModel;
    }

    /**
     * Gets a {@link SelectApplicationsViewModel} for configuring a picker dialog.
     *
     * @param provider The provider.
     * @return The {@link SelectApplicationsViewModel}.
     */
    public static SelectApplicationsViewModel getPickerViewModel(ComponentActivity provider) {
        return ViewModels.getViewModel(provider, SelectApplicationsViewModel.class, 12);
    }

    /**
     * Gets the {@link ApplicationListViewModel} for the given activity.
     *
     * @param provider The provider.
     * @return The {@link ApplicationListViewModel}.
     */
    public static ApplicationListViewModel getMainViewModel(ComponentActivity provider) {
        return ViewModelHelper.getViewModel(provider, ApplicationListViewModel.class);
    }

    /**
     * The bound limits callers to FileSortViewModel subclasses; the lookup itself is delegated
     * unchanged.
     */
    public static <ViewModel extends FileSortViewModel> ViewModel getViewModel(
            ComponentActivity provider,
            Class<ViewModel> viewModel
    ) {
        return ViewModelHelper.getViewModel(provider, viewModel);
    }

    /**
     * Gets the {@link ConfigureWidgetPreviewViewModel} for the given activity.
     *
     * @param provider The provider.
     * @return The {@link ConfigureWidgetPreviewViewModel}.
     */
    public static ConfigureWidgetPreviewViewModel getHomeViewModel(ComponentActivity provider) {
        return ViewModelHelper.getViewModel(provider, ConfigureWidgetPreviewViewModel.class);
    }

    /**
     * Gets the {@link Intent#getAction()} for an intent.
     *
     * @param intent The {@link Intent} or {@code null}.
     * @return The {@link Intent} action, or {@code null}.
     */
    public static String getAction(Intent intent) {
        return intent == null ? null : intent.getAction();
    }

    /**
     * Gets the {@link Intent#getBooleanExtra(String, boolean)} from an intent.
     *
     * @param intent       The {@link Intent } or {@code null} to get from. If {@code null}, the
     *                     given default value is returned.
     * @param name         The name of the extra.
     * @param defaultValue The default value to return.
     * @return The intent boolean extra.
     */
    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        return intent != null ? intent.getBooleanExtra(name, defaultValue) : defaultValue;
    }

    /**
     * Gets the extras {@link Bundle} from an intent. If {@code intent} is null or has no extras,
     * then a new empty {@link Bundle} is returned. This does not return null.
     *
     * @param intent The {@link Intent} or {@code null}.
     * @return The {@link Bundle}, never {@code null}.
     */
    public static Bundle getExtrasOrEmpty(Intent intent) {
        // A new empty Bundle is made on each call, so callers always get a non-null result and
        // never share one empty instance.
        if (intent == null) {
            return new Bundle(0);
        }
        Bundle extras = intent.getExtras();
        return extras == null ? new Bundle(0) : extras;
    }

    /**
     * Gets an Integer extra from an intent and performs a reverse lookup.
     *
     * @param <T>          The identifiable type.
     * @param intent       The {@link Intent} with the extra.
     * @param name         The name of the extra.
     * @param defaultValue The default value to return.
     * @return The intent identifiable extra.
     */
    public static <T extends Identifiable> T getIntEnumExtra(
            Intent intent,
            String name,
            T defaultValue
    ) {
        // When the intent is null, defaultValue is returned as is, even if it is null. Otherwise
        // defaultValue must be non-null, because its id is the fallback when the extra is absent.
        if (intent == null) {
            return defaultValue;
        }
        int value = intent.getIntExtra(name, defaultValue.getId());
        return CommonUtils.withRegisteredAdapter(value, defaultValue);
    }

    public static String formatOperationMessage(
            Context context,
            Operation operation,
            String item
    ) {
        // This maps by ordinal, so it depends on the declaration order of Operation. Reordering
        // its constants changes which message is shown. Ordinals above 3 throw, and a null
        // operation fails on ordinal().
        return switch (operation.ordinal()) {
            case 0 -> {
                Object[] args = {item};
                String message = ResourceUtils.getString(context, R.string.data_cleared);
                // The text is formatted with ResourceUtils.locale rather than the device default,
                // and item is the single format argument.
                yield String.format(ResourceUtils.locale, message, args);
            }
            case 1 -> {
                Object[] args = {item};
                String message = ResourceUtils.getString(context, R.string.disabled_component);
                yield String.format(ResourceUtils.locale, message, args);
            }
            case 2 -> {
                Object[] args = {item};
                String message = ResourceUtils.getString(context, R.string.enabled_component);
                yield String.format(ResourceUtils.locale, message, args);
            }
            case 3 -> {
                Object[] args = {item};
                String message = ResourceUtils.getString(context, R.string.uninstalled);
                yield String.format(ResourceUtils.locale, message, args);
            }
            default -> throw new IllegalArgumentException();
        };
    }

    /**
     * Gets a value from a map that may or may not contain the key. If the key exists,
     * then its value is returned, otherwise the default value is returned.
     *
     * @param <K>          The type of map keys.
     * @param <V>          The type of map values.
     * @param map          The map.
     * @param key          The key.
     * @param defaultValue The default value to return if the map does not contain the key.
     * @return The map value, or the default.
     */
    public static <K, V> V getOrDefaultCompat(Map<K, V> map, K key, V defaultValue) {
        // Map.getOrDefault exists from API 24 (N). Older devices use the manual path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return map.getOrDefault(key, defaultValue);
        }
        V value = map.get(key);
        // The containsKey check matches getOrDefault for keys mapped to null. With {"a"=null} and
        // default "x", key "a" gives null and key "b" gives "x".
        return value != null || map.containsKey(key) ? value : defaultValue;
    }

    /**
     * Gets a {@link Intent#getStringExtra(String)} from an intent.
     *
     * @param intent The {@link Intent} with the extra or {@code null}. If {@code null}, this method
     *               returns {@code null}.
     * @param name   The name of the extra.
     * @return The intent string extra, or {@code null}.
     */
    public static String getStringExtraSafe(Intent intent, String name) {
        return intent == null ? null : intent.getStringExtra(name);
    }

    /**
     * Checks to see if the device administrator is active for the app.
     *
     * @param context The context reference.
     * @return {@code true} if the device administrator is active.
     */
    public static boolean isAdminActive2(Context context) {
        var dms = CommonUtils.getSystemService(context, DevicePolicyManager.class);
        // The component is built from the given context's package and AdminReceiver, so only that
        // receiver's admin status is checked.
        ComponentName component = new ComponentName(context, AdminReceiver.class);
        return dms.isAdminActive(component);
    }

    /**
     * Gets a {@link RateDialogFragment} for configuring a rate dialog.
     *
     * @param provider The provider.
     * @return The {@link RateDialogFragment}.
     */
    public static RateDialogFragment createRateDialog(ComponentActivity provider) {
        DialogViewModel viewModel = ViewModels.getViewModel(provider, RateViewModel.class, 17);

        String maybeText = ResourceUtils.getString(provider, R.string.maybe);
        // Maybe goes on the negative button, Never on the neutral one and Rate now on the positive
        // one. The rate_title string is the dialog's title.
        viewModel.negativeButtonText = maybeText;

        String neverText = ResourceUtils.getString(provider, R.string.never);
        viewModel.neutralButtonText = neverText;

        String rateNowText = ResourceUtils.getString(provider, R.string.rate_now);
        viewModel.positiveButtonText = rateNowText;

        String rateTitle = ResourceUtils.getString(provider, R.string.rate_title);
        viewModel.titleText = rateTitle;

        var fragment = new RateDialogFragment();
        // The arguments are built from the view model only after every text above has been set.
        fragment.setArguments(CommonUtils.buildViewModelArgs(viewModel));
        return fragment;
    }

    /**
     * Gets a {@link SelectApplicationsDialogFragment} for configuring a picker dialog.
     *
     * @param viewModel The picker viewModel.
     * @return The {@link SelectApplicationsDialogFragment}.
     */
    public static SelectApplicationsDialogFragment createPreferenceFragment(SelectApplicationsViewModel viewModel) {
        var fragment = new SelectApplicationsDialogFragment();
        fragment.setArguments(CommonUtils.buildViewModelArgs(viewModel));
        return fragment;
    }

    /**
     * Null maps to null. A non-null id must be a key of Operation.BY_ID, otherwise requireArgument
     * rejects it with the id in the message.
     */
    public static Operation toOperation(Integer id) {
        Operation operation;
        if (id == null) {
            operation = null;
        } else {
            int value = id;
            operation = Operation.BY_ID.get(value);
            CommonUtils.requireArgument("id", operation, "Invalid id: " + value);
        }
        return operation;
    }

    /**
     * Puts an IntEnum extra into an intent. If the enumeration is {@code null}, then the operation
     * returns without inserting the extra.
     *
     * @param intent The {@link Intent}.
     * @param name   The name of the extra.
     * @param e      The {@link Identifiable} or {@code null}.
     * @return The {@link Intent}.
     */
    public static Intent putIntEnumExtra(Intent intent, String name, Identifiable e) {
        // The same intent is returned either way, so calls can be chained. A null e leaves any
        // existing extra under name in place.
        return e == null ? intent : intent.putExtra(name, e.getId());
    }

    /**
     * Gets the size of a collection. If the collection instance is {@code null}, then 0 is
     * returned.
     *
     * @param collection The {@link Collection} or {@code null}.
     * @return The collection size, or 0 if the collection object is {@code null}.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Gets the length of an array. If the array is null, then 0 is returned.
     *
     * @param array The array or {@code null}.
     * @return The array length, or 0 if the array instance is {@code null}.
     */
    public static <T> int lengthOf(T[] array) {
        return array == null ? 0 : array.length;
    }

    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        // The name is checked both before and after trimming, so the URIs below always carry a
        // non-blank id.
        CommonUtils.requireNonEmptyMessage(packageName, "packageName");
        String trimmedPackageName = packageName.trim();
        CommonUtils.requireNonEmptyMessage(trimmedPackageName, "packageName");
        var uri = Uri.parse("market://details?id=" + trimmedPackageName);
        var intent = new Intent(Intent.ACTION_VIEW, uri);
        // Any activity that resolves the market: URI counts as an installed store.
        boolean isPlayStoreInstalled = (context.getPackageManager()
                .queryIntentActivities(
                        intent,
                        0
                ).size() > 0);
        if (!isPlayStoreInstalled) {
            // no app handles market links, so fall back to the Play Store website
            CommonUtils.requireNonEmptyMessage(trimmedPackageName, "packageName");
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + trimmedPackageName);
            intent = new Intent(
                    Intent.ACTION_VIEW,
                    uri
            );
        }
        // If neither URI can be opened, the user gets a short toast instead of a crash.
        if (!startActivitySafely(context, intent)) {
            Toast.makeText(context, R.string.error_launching_play_store, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        // A context that is not an Activity has no task of its own, and starting an activity from
        // it without FLAG_ACTIVITY_NEW_TASK throws.
        boolean isActivityInContext = context instanceof Activity;
        try {
            if (!isActivityInContext) {
                // The flag is added to the caller's intent object itself, so it stays set after
                // this call.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Only ActivityNotFoundException is caught below. Any other exception from
            // startActivity reaches the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.log(Log.INFO, "ContextUtils",
                    "Unable to start activity: " + intent,
                    e
            );
        }
        return false;
    }
}
