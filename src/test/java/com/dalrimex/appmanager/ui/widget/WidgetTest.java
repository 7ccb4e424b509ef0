/*
 * Robolectric tests that place the applications widget, configure it and tap its buttons the way a
 * launcher would. Each test first installs two fake packages and takes the shadow AppWidgetManager
 * that holds the widget views. configure() runs the configure screen and saves it. tap() follows a
 * widget button's PendingIntent into the action screen and returns the dialog it shows. App lists
 * load and component operations run off the main thread, so idleUntil polls for them. After each
 * test the static queue of pending component operations is emptied.
 */
package com.dalrimex.appmanager.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.receivers.ApplicationsWidgetProvider;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.widget.action.HandleWidgetActionActivity;
import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetActivity;
import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetSettingsFragment;

import java.util.function.BooleanSupplier;

import app.ui.selectapps.SelectApplicationsDialogFragment;
import app.ui.widgetaction.HandleWidgetActionDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** The applications widget as a launcher places, configures and taps it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Robolectric gives each test its own application, so packages installed here do not carry
     * over.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets;

    @Before
    public void installTwoApps() {
        // Installs exactly two packages, matching the counts of 2 that the tests wait for and
        // assert.
        for (String name : new String[]{"com.example.notes", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // A plain label is set so the app lists can show a name without a resource lookup.
            info.applicationInfo.nonLocalizedLabel = name;
            info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Taken after installing so every test can create widgets and read their rendered views
        // through this shadow.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void clearQueue() {
        // The queue is static and outlives a test, so without clearing it the next test would
        // start with operations left from this one.
        ComponentOperationService.pending.clear();
    }

    /**
     * Polls up to 300 times with a 10 ms sleep, so about three seconds at most; it never fails on
     * its own, and a timeout shows up only through the caller's assertions.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs callbacks that the finished background work posted to the main thread
        // after the condition became true.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the activity's fragments, then each one's child fragments, then the fragments of
     * the manager that holds it; it returns null when nothing matches, so a caller fails later
     * with a NullPointerException.
     */
    public static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
            for (Fragment child : fragment.getParentFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    /**
     * Matches the button by its shown text against the string resource, so callers do not need to
     * know whether the action sits on the positive, negative or neutral button.
     */
    public static android.widget.Button button(DialogFragment fragment, int text) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) fragment.getDialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            android.widget.Button button = dialog.getButton(which);
            if (button != null && button.getText().toString().equals(fragment.getString(text))) return button;
        }
        // None of the three buttons showing the text, or a dialog without them, fails the test
        // here.
        throw new AssertionError("no button " + fragment.getString(text));
    }

    /** The launcher places widget 1 and opens its configure screen; the user names it, adds two apps and saves. */
    int configure(String title, boolean addApps) throws Exception {
        // The shadow hands out widget ids in order, so the first widget of a test gets 1, which a
        // test below asserts.
        int id = widgets.createWidget(ApplicationsWidgetProvider.class, R.layout.widget_application);
        ConfigureWidgetActivity activity = Robolectric.buildActivity(ConfigureWidgetActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ConfigureWidgetSettingsFragment settings = (ConfigureWidgetSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.primary_content);
        // The title preference key carries the widget id, so each widget keeps its own title.
        EditTextPreference titlePreference = settings.findPreference("title_" + id);
        // Stores the text only if the change listener accepts it, the same way an edit made in the
        // preference dialog is applied.
        if (titlePreference.callChangeListener(title)) titlePreference.setText(title);
        if (addApps) {
            settings.findPreference("add_applications").performClick();
            ShadowLooper.idleMainLooper();
            SelectApplicationsDialogFragment picker = dialog(activity, SelectApplicationsDialogFragment.class);
            // The picker loads installed apps in the background; this waits until both fake
            // packages appear.
            idleUntil(() -> picker.adapter.getItemCount() == 2);
            // Selects by stable item ids through the tracker, as a long press on each row would.
            picker.adapter.tracker.select(picker.adapter.getItemId(0));
            picker.adapter.tracker.select(picker.adapter.getItemId(1));
            button(picker, R.string.ok).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Saving has to finish the screen with a result that carries the widget id, which the
        // launcher needs before it keeps the widget.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertTrue(activity.isFinishing());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        return id;
    }

    String text(int widgetId, int viewId) {
        // Reads the text of the view that the widget's RemoteViews last rendered for that id.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    /** A tap on a widget button opens the app's action screen through the button's PendingIntent. */
    HandleWidgetActionDialogFragment tap(int widgetId, int buttonId) throws Exception {
        // The click fires the button's PendingIntent, and Robolectric records the activity it
        // starts instead of launching it.
        widgets.getViewFor(widgetId).findViewById(buttonId).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        HandleWidgetActionActivity activity = Robolectric.buildActivity(HandleWidgetActionActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        HandleWidgetActionDialogFragment dialog = dialog(activity, HandleWidgetActionDialogFragment.class);
        // Waits for the loading state to become FALSE, so null, meaning not yet started, also
        // keeps the loop waiting.
        idleUntil(() -> Boolean.FALSE.equals(ApplicationWatcher.getLoadingState().getValue()));
        return dialog;
    }

    @Test
    public void configuredWidgetShowsItsTitleAndCount() throws Exception {
        int id = configure("Work", true);
        assertEquals(1, id);
        assertEquals("Work", text(id, R.id.text_view_title));
        // The count shows the number of chosen apps in brackets: two here, "(0)" when none were
        // added.
        assertEquals("(2)", text(id, R.id.text_view_count));
    }

    @Test
    public void disableButtonConfirmedDisablesBothApps() throws Exception {
        int id = configure("Work", true);
        HandleWidgetActionDialogFragment dialog = tap(id, R.id.button_disable);
        idleUntil(() -> dialog.adapter.getItemCount() == 2);
        // After confirming, the dialog is expected to start the operation service with an intent,
        // not to disable the apps itself.
        button(dialog, R.string.disable).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services, so the test builds the service from the
        // recorded intent and starts it itself.
        Robolectric.buildService(ComponentOperationService.class, intent).create().startCommand(0, 1);
        // The operation runs in the background; running turning FALSE marks its end.
        idleUntil(() -> Boolean.FALSE.equals(ComponentOperationService.running.getValue()));
        for (String name : new String[]{"com.example.notes", "com.example.maps"}) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getApplicationEnabledSetting(name));
        }
    }

    @Test
    public void widgetWithoutAppsShowsEmptyText() throws Exception {
        int id = configure("Empty", false);
        assertEquals("(0)", text(id, R.id.text_view_count));
        HandleWidgetActionDialogFragment dialog = tap(id, R.id.button_toggle);
        // The empty text is filled in asynchronously, so the test waits for it to show the
        // no-applications string.
        idleUntil(() -> dialog.binding.emptyText.getText().toString().equals(app.getString(R.string.no_applications)));
        assertEquals(app.getString(R.string.no_applications), dialog.binding.emptyText.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.emptyText.getVisibility());
        assertFalse(dialog.adapter.getItemCount() > 0);
    }
}
