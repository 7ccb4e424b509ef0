/*
 * Base preference screen that configures a single app widget instance. isAllowedToDisplay reads
 * the widget id from the launching intent and refuses display with a toast when it is absent; the
 * stored id then feeds the fragment arguments and the activity result. The result is set to
 * RESULT_OK in onCreate and again when the save menu item is chosen, which also finishes the
 * screen.
 */
package app.preference.callbacks;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.dalrimex.appmanager.preference.PreferenceActivity;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.settings.IndexedSettings;
import app.ui.helpers.ActivityHelper;

public abstract class WidgetPreferenceActivity<T extends IndexedSettings> extends PreferenceActivity {

    /**
     * Holds INVALID_APPWIDGET_ID until isAllowedToDisplay reads the intent extra;
     * getFragmentArguments and setWidgetResult use whatever value it holds when they are called.
     */
    public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(this, R.string.configure_widget_title);
    }

    @Override
    public android.os.Bundle getFragmentArguments() {
        Bundle widgetBundle = new Bundle(1);
        widgetBundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return widgetBundle;
    }

    @Override
    public boolean isAllowedToDisplay() {
        Intent intent = getIntent();
        widgetId = (intent == null ? AppWidgetManager.INVALID_APPWIDGET_ID :
                intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Toast.makeText(this, R.string.invalid_widget, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // The extra defaults to true, so the up button appears only when the intent carries
        // FROM_LAUNCHER set to false.
        return !ActivityHelper.getBooleanExtra(intent, "com.dalrimex.appmanager.extra.FROM_LAUNCHER", true);
    }

    /**
     * Sets the activity result, including the widget id when it is valid.
     */
    public void setWidgetResult() {
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            setResult(RESULT_OK);
        } else {
            final Intent intent = new Intent()
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The result is set right after super.onCreate, so the caller gets RESULT_OK even when the
        // user backs out without saving.
        super.onCreate(savedInstanceState);
        // Set widget result
        setWidgetResult();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_widget_preference_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save repeats setWidgetResult before finishing, so the returned intent carries the widget
        // id held at that moment.
        if (item.getItemId() == R.id.menu_save) {
            setWidgetResult();
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
