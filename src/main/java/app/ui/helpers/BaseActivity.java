package app.ui.helpers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.lazy.LazyValue;
import app.ui.base.BaseNavActivity;

import com.dalrimex.appmanager.core.settings.ThemeSettings;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.models.NightMode;

import java.util.Objects;

public abstract class BaseActivity extends BaseNavActivity {
    public static final int DEFAULT_MODE = 0;
    public ThemeSettings.Lifecycle themeLifecycle;

    public final LazyValue presenterProvider;

    public BaseActivity() {
        this.presenterProvider = new LazyValue<>(new ActivityProvider(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The theme lifecycle is created only after super.onCreate. Each night mode value it emits
        // is then applied through NightModeObserver.
        ThemeSettings.Lifecycle lifecycle = new ThemeSettings.Lifecycle(this);
        this.themeLifecycle = lifecycle;
        this.themeLifecycle = lifecycle;

        lifecycle.nightMode.observe(this, new NightModeObserver(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Dark switches to Light, and any other current mode switches to Dark. The new value is
        // written under "night_mode" and saved with the flag set to true.
        if (R.id.menu_toggle_theme == menuItem.getItemId()) {
            ThemeSettings settings = (ThemeSettings) this.themeLifecycle.settings;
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
