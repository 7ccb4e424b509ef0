/*
 * Base screen that applies the language and night mode from the theme settings. attachBaseContext
 * swaps in a locale-specific context, and onCreate observes night mode and locale changes.
 * onRestart refreshes the locale so that a change made elsewhere is noticed, and the theme toggle
 * menu item flips the stored night mode.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.core.locale.LocaleUtils;
import app.lazy.LazyValue;
import app.ui.base.BaseNavActivity;

import com.dalrimex.appmanager.core.settings.ThemeSettings;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.models.NightMode;

import java.util.Locale;
import java.util.Objects;

public abstract class BaseActivity extends BaseNavActivity {
    public static final int DEFAULT_MODE = 0;
    public ThemeSettings.Lifecycle themeLifecycle;

    public final LazyValue presenterProvider;

    public BaseActivity() {
        this.presenterProvider = new LazyValue<>(new ActivityProvider(this));
    }

    /**
     * The language chosen in the settings, if any, becomes this screen's configuration locale.
     */
    @Override
    public void attachBaseContext(Context base) {
        // ThemeSettings must be registered in ServiceLocator, otherwise getProvider throws
        // IllegalStateException; a null locale keeps the base context unchanged.
        Locale locale = ServiceLocator.getProvider(ThemeSettings.class).getLocale();
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        super.attachBaseContext(locale == null ? base : base.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The lifecycle is created here, after super.onCreate, and kept in the field because
        // onRestart and the menu toggle both read it.
        ThemeSettings.Lifecycle lifecycle = new ThemeSettings.Lifecycle(this);
        this.themeLifecycle = lifecycle;
        this.themeLifecycle = lifecycle;

        lifecycle.nightMode.observe(this, new NightModeObserver(this));
        // A language chosen while this screen is shown, or while it waited behind another, recreates it
        // in that language.
        lifecycle.locale.observe(this, locale -> {
            if (locale != null && !locale.equals(LocaleUtils.getCurrentLocale(this))) {
                recreate();
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Pushing the saved locale into the observed value lets the observer registered in
        // onCreate compare it with the current one.
        themeLifecycle.locale.setValue(ServiceLocator.getProvider(ThemeSettings.class).getLocale());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dark becomes Light and any other current mode becomes Dark. The choice is stored as its int
     * value under the night_mode key and written through commitEditor.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (R.id.menu_toggle_theme == menuItem.getItemId()) {
            ThemeSettings settings = this.themeLifecycle.settings;
            Objects.requireNonNull(settings);
            NightMode nightMode = NightMode.Dark;
            if (nightMode == settings.getNightMode()) {
                nightMode = NightMode.Light;
            }
            int value = nightMode.getValue();
            SharedPreferences.Editor editor = settings.prefs.edit();
            editor.putInt("night_mode", value);
            settings.commitEditor(editor, true);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
