/*
 * These tests play the host side of the plug-in protocol. The host opens an editor activity with
 * the edit action, and the test selects apps in its picker dialog and presses OK. The test then
 * reads the returned bundle and blurb, broadcasts the fire action with that bundle to this app
 * only, and runs every service start the broadcast records. Setup installs two packages and resets
 * the once-per-process battery warning flag. Cleanup clears the operation service's static pending
 * queue.
 */
package com.dalrimex.appmanager.ui.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.plugins.application.disable.DisableApplicationPluginActivity;
import com.dalrimex.appmanager.ui.plugins.application.enable.EnableApplicationPluginActivity;
import com.dalrimex.appmanager.ui.widget.WidgetTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.battery.ui.BatteryOptimizationDialogFragment;
import app.ui.plugins.base.PluginActivity;
import app.ui.selectapps.SelectApplicationsDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A Locale/Tasker host edits and fires the Disable plug-in setting. */
@RunWith(RobolectricTestRunner.class)
public class LocalePluginTest {
    /**
     * The host protocol's action and extra keys. The editor and the fire receiver read these exact
     * strings.
     */
    static final String EDIT_SETTING = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    static final String FIRE_SETTING = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    static final String EXTRA_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";
    /**
     * Two packages are installed, so the picker's list holds exactly two items, at positions 0 and
     * 1.
     */
    static final String[] APPS = {"com.example.notes", "com.example.maps"};
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installTwoApps() {
        BatteryOptimizationDialogFragment.shown.set(false); // the warning shows once per process; each test is a new one
        for (String name : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name;
            info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @After
    public void clearQueue() {
        ComponentOperationService.pending.clear();
    }

    /** The host opens the Disable editor; the user picks both apps; the editor returns its result. */
    Intent edit() throws Exception {
        return edit(DisableApplicationPluginActivity.class);
    }

    Intent edit(Class<? extends PluginActivity> type) throws Exception {
        SelectApplicationsDialogFragment picker = open(type, new Intent(EDIT_SETTING));
        // Because the flag was reset in setup, the battery optimization dialog must show when the
        // editor first opens.
        assertTrue(WidgetTest.dialog(picker.requireActivity(), BatteryOptimizationDialogFragment.class) != null);
        // Both items are selected by their adapter ids, so the result holds both installed
        // packages.
        picker.adapter.tracker.select(picker.adapter.getItemId(0));
        picker.adapter.tracker.select(picker.adapter.getItemId(1));
        return ok(picker);
    }

    /** The host opens an editor with the given intent; the picker's list loads. */
    SelectApplicationsDialogFragment open(Class<? extends PluginActivity> type, Intent intent) throws Exception {
        PluginActivity editor = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        SelectApplicationsDialogFragment picker = WidgetTest.dialog(editor, SelectApplicationsDialogFragment.class);
        // Waits until both installed apps have loaded into the picker's adapter.
        WidgetTest.idleUntil(() -> picker.adapter.getItemCount() == 2);
        return picker;
    }

    /** OK in the picker ends the editor, which returns its result to the host. */
    Intent ok(SelectApplicationsDialogFragment picker) {
        PluginActivity editor = (PluginActivity) picker.requireActivity();
        WidgetTest.button(picker, R.string.ok).performClick();
        ShadowLooper.idleMainLooper();
        // OK must finish the editor with RESULT_OK; the result intent is what the host would save
        // as its setting.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent();
    }

    void fire(Bundle bundle) throws Exception {
        // setPackage limits the broadcast to this app's receivers. Service starts are only
        // recorded, so the loop below runs each one.
        app.sendBroadcast(new Intent(FIRE_SETTING).setPackage(app.getPackageName()).putExtra(EXTRA_BUNDLE, bundle));
        ShadowLooper.idleMainLooper();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(ComponentOperationService.class, intent).create().startCommand(0, 1);
            // Unlike the history tests, this waits only for running to turn false, and does not
            // check the pending queue.
            WidgetTest.idleUntil(() -> Boolean.FALSE.equals(ComponentOperationService.running.getValue()));
        }
    }

    @Test
    public void editReturnsBundleAndBlurbThenFireDisablesBoth() throws Exception {
        Intent result = edit();
        Bundle bundle = result.getBundleExtra(EXTRA_BUNDLE);
        // The bundle must list exactly the two installed packages, in any order.
        assertEquals(new ArrayList<>(Arrays.asList(APPS)).size(), bundle.getStringArrayList("com.dalrimex.appmanager.extra.PACKAGES").size());
        assertTrue(bundle.getStringArrayList("com.dalrimex.appmanager.extra.PACKAGES").containsAll(Arrays.asList(APPS)));
        // The blurb is the applications_count string formatted with 2, the number of selected
        // apps.
        assertEquals(app.getString(R.string.applications_count, 2), result.getStringExtra(EXTRA_BLURB));

        fire(bundle);
        for (String name : APPS) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getApplicationEnabledSetting(name));
        }
    }

    static List<String> packages(Intent result) {
        return result.getBundleExtra(EXTRA_BUNDLE).getStringArrayList("com.dalrimex.appmanager.extra.PACKAGES");
    }

    /** The host reopens the Enable editor with its saved setting, as it does to edit it. */
    @Test
    public void reopenedSettingShowsItsAppsSelected() throws Exception {
        // putExtras copies the saved bundle and blurb into a new edit intent, the way the host
        // resends a setting it is editing.
        Intent saved = new Intent(EDIT_SETTING).putExtras(edit(EnableApplicationPluginActivity.class));
        SelectApplicationsDialogFragment picker = open(EnableApplicationPluginActivity.class, saved);
        // Reopening with the saved setting must show both apps as already selected.
        assertEquals(2, picker.adapter.getSelectedItems().size());
        Intent same = ok(picker);
        // The packages are compared as sets, so a different order still counts as the same
        // setting.
        assertEquals(new HashSet<>(packages(saved)), new HashSet<>(packages(same)));
        assertEquals(saved.getStringExtra(EXTRA_BLURB), same.getStringExtra(EXTRA_BLURB));

        picker = open(EnableApplicationPluginActivity.class, saved);
        // Deselecting item 0 leaves only item 1's package in the new result.
        picker.adapter.tracker.deselect(picker.adapter.getItemId(0));
        assertEquals(List.of(picker.adapter.getItem(1).info.packageName), packages(ok(picker)));
    }

    @Test
    public void bundleFailingTheCheckIsIgnored() throws Exception {
        Bundle bundle = edit().getBundleExtra(EXTRA_BUNDLE);
        // Without the version code extra, the bundle fails the receiver's check. No service start
        // is recorded, and neither package is disabled.
        bundle.remove("com.dalrimex.appmanager.extra.VERSION_CODE");
        fire(bundle);
        assertNull(shadowOf(app).getNextStartedService());
        for (String name : APPS) {
            assertTrue(app.getPackageManager().getApplicationEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }
}
