package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.settings.Settings;

import app.util2.CommonUtils;

import java.util.Set;

/**
 * Holds settings whose keys are suffixed with an index
 */
public abstract class IndexedSettings extends Settings {
    /**
     * Initializes a new instance of the [IndexedSettings] class
     *
     * @param context The context
     */
    public IndexedSettings(Context context) {
        super(context);
    }

    /**
     * Builds "<key>_<i>", for example ("title", 3) gives "title_3" and ("title", -1) gives
     * "title_-1". A blank key is rejected by checkNotBlank.
     */
    @NonNull
    public static String keyFor(@NonNull String key, int i) {
        CommonUtils.checkNotBlank("key", key);
        key += "_" + i;

        return key;
    }

    /**
     * Removes every stored key ending in "_<index>", whatever its prefix, so all settings of that
     * widget are cleared together.
     */
    final public void clearForIndex(int index) {
        String indexKey = "_" + index;

        Set<String> keys = prefs.getAll().keySet();
        for (String key : keys) {
            if (key.endsWith(indexKey)) {
                // One editor is committed per matching key, so a failure partway through leaves
                // the earlier removals in place.
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                commitEditor(editor, false);
            }
        }
    }

    /**
     * Gets the background color for the widget for the specified id or returns
     * a default value
     *
     * @param appWidgetId The application widget id
     * @return The background color
     */
    @SuppressWarnings("SameParameterValue")
    @ColorInt
    public int getBackgroundColor(int appWidgetId) {
        String key = keyFor("background_color", appWidgetId);
        // When no color is stored, the black_26 color resource is returned.
        return getInt(key, contextRef.get().getResources().getColor(R.color.black_26));
    }
}
