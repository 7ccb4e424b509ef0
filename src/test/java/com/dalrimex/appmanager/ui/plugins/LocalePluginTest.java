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
import com.dalrimex.appmanager.ui.widget.WidgetTest;

import java.util.ArrayList;
import java.util.Arrays;

import app.battery.ui.BatteryOptimizationDialogFragment;
import app.ui.selectapps.SelectApplicationsDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Issue 14: a Locale/Tasker host edits and fires the Disable plug-in setting. */
@RunWith(RobolectricTestRunner.class)
public class LocalePluginTest {
    static final String EDIT_SETTING = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    static final String FIRE_SETTING = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    static final String EXTRA_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";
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
        DisableApplicationPluginActivity editor = Robolectric.buildActivity(DisableApplicationPluginActivity.class,
                new Intent(EDIT_SETTING)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(WidgetTest.dialog(editor, BatteryOptimizationDialogFragment.class) != null);
        SelectApplicationsDialogFragment picker = WidgetTest.dialog(editor, SelectApplicationsDialogFragment.class);
        WidgetTest.idleUntil(() -> picker.adapter.getItemCount() == 2);
        picker.adapter.tracker.select(picker.adapter.getItemId(0));
        picker.adapter.tracker.select(picker.adapter.getItemId(1));
        WidgetTest.button(picker, R.string.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent();
    }

    void fire(Bundle bundle) throws Exception {
        app.sendBroadcast(new Intent(FIRE_SETTING).setPackage(app.getPackageName()).putExtra(EXTRA_BUNDLE, bundle));
        ShadowLooper.idleMainLooper();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(ComponentOperationService.class, intent).create().startCommand(0, 1);
            WidgetTest.idleUntil(() -> Boolean.FALSE.equals(ComponentOperationService.running.getValue()));
        }
    }

    @Test
    public void editReturnsBundleAndBlurbThenFireDisablesBoth() throws Exception {
        Intent result = edit();
        Bundle bundle = result.getBundleExtra(EXTRA_BUNDLE);
        assertEquals(new ArrayList<>(Arrays.asList(APPS)).size(), bundle.getStringArrayList("com.dalrimex.appmanager.extra.PACKAGES").size());
        assertTrue(bundle.getStringArrayList("com.dalrimex.appmanager.extra.PACKAGES").containsAll(Arrays.asList(APPS)));
        assertEquals(app.getString(R.string.applications_count, 2), result.getStringExtra(EXTRA_BLURB));

        fire(bundle);
        for (String name : APPS) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getApplicationEnabledSetting(name));
        }
    }

    @Test
    public void bundleFailingTheCheckIsIgnored() throws Exception {
        Bundle bundle = edit().getBundleExtra(EXTRA_BUNDLE);
        bundle.remove("com.dalrimex.appmanager.extra.VERSION_CODE");
        fire(bundle);
        assertNull(shadowOf(app).getNextStartedService());
        for (String name : APPS) {
            assertTrue(app.getPackageManager().getApplicationEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }
}
