/*
 * Runs the main app list in Robolectric from launch. installPackages adds three fake apps, and
 * start goes through the start dialog and the device-admin grant. It then waits until all three
 * appear in ApplicationListFragment. The tests work through the fragment's adapter, binding and
 * menus to check search, the state filter, disabling with history, and export/import of the
 * selection. labels counts only the com.example. packages, so any other packages in the list do
 * not change the results.
 */
package com.dalrimex.appmanager.ui.application.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.database.AppManagerDatabase;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.MainActivity;
import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationState;

import app.data.OperationHistoryRepository;
import app.model.entry.ApplicationEntry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The main list from the app's start: see, search, filter, disable, export and import. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationListTest {
    /**
     * The application supplies the package manager, the file paths and the database.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by start; screen() reads it.
     */
    private MainActivity activity;

    /** The watcher is a static singleton that outlives Robolectric's per-test application. */
    @Before
    @After
    public void forgetWatcher() {
        // Clearing the watcher both before and after keeps one test's watcher from serving another
        // test's application.
        ApplicationWatcher.instance = null;
    }

    @Before
    public void installPackages() {
        for (String label : new String[] {"Alpha Notes", "Beta Camera", "Gamma Clock"}) {
            PackageInfo info = new PackageInfo();
            // Yields com.example.alpha, com.example.beta and com.example.gamma from the first word
            // of each label.
            info.packageName = "com.example." + label.substring(0, label.indexOf(' ')).toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.sourceDir = "/data/app/" + info.packageName + "/base.apk";
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    /**
     * Polls at most 500 times, 10 ms apart, idling the main looper each time; on timeout it
     * returns without failing.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private Fragment screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Gives the current navigation destination, or the host itself when it is not a
        // NavHostFragment.
        return host instanceof NavHostFragment ? host.getChildFragmentManager().getPrimaryNavigationFragment() : host;
    }

    private List<String> labels(ApplicationListFragment list) {
        List<String> labels = new ArrayList<>();
        for (ApplicationEntry entry : list.adapter.items) {
            // Only the three test packages count; every other entry the list holds is skipped.
            if (entry.info.packageName.startsWith("com.example.")) {
                labels.add(entry.label);
            }
        }
        return labels;
    }

    /** Launch, accept the refund policy, grant device admin and wait for the list. */
    private ApplicationListFragment start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.button_positive) != null);
        activity.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadowOf(activity.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(activity, AdminReceiver.class));
        shadow.receiveResult(request, Activity.RESULT_OK, null);
        // Waits for exactly the three test apps, so the first assertions see a fully loaded list.
        idleUntil(() -> screen() instanceof ApplicationListFragment && ((ApplicationListFragment) screen()).adapter.items != null
                && labels((ApplicationListFragment) screen()).size() == 3);
        return (ApplicationListFragment) screen();
    }

    /**
     * Selects each entry whose label matches; a label listed twice selects the same key again.
     */
    private void select(ApplicationListFragment list, String... labels) {
        for (ApplicationEntry entry : new ArrayList<>(list.adapter.items)) {
            for (String label : labels) {
                if (label.equals(entry.label)) {
                    list.adapter.tracker.select(list.adapter.getItemKey(entry));
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsInstalledAppsWithCount() throws Exception {
        ApplicationListFragment list = start();
        assertEquals(List.of("Alpha Notes", "Beta Camera", "Gamma Clock"), labels(list));
        // The count text is formatted with the adapter's full item count, including entries that
        // labels skips.
        assertEquals(context.getString(R.string.applications_count, list.adapter.getItemCount()),
                list.binding.applicationsCount.getText().toString());
    }

    @Test
    public void searchLeavesMatchesAndClearingShowsAll() throws Exception {
        ApplicationListFragment list = start();
        // "cam" matches "Beta Camera" although the case differs, so the search ignores case.
        list.binding.searchText.setText("cam");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Beta Camera"), labels(list));
        list.binding.searchText.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(3, labels(list).size());
    }

    @Test
    public void stateFilterDisabledShowsOnlyDisabledApps() throws Exception {
        // Gamma is disabled before start, so the list loads it already disabled.
        context.getPackageManager().setApplicationEnabledSetting("com.example.gamma",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        ApplicationListFragment list = start();
        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        idleUntil(() -> screen() instanceof ApplicationFilterFragment);
        ApplicationFilterFragment filter = (ApplicationFilterFragment) screen();
        // The filter is set through the view model rather than through its widgets; the positive
        // button then applies it and returns to the list.
        filter.viewModel.stateFilter.setValue(ApplicationState.Disabled);
        filter.requireView().findViewById(R.id.button_positive).performClick();
        idleUntil(() -> screen() instanceof ApplicationListFragment);
        assertEquals(List.of("Gamma Clock"), labels((ApplicationListFragment) screen()));
    }

    @Test
    public void disablingTwoSelectedAppsDisablesThemAndWritesHistory() throws Exception {
        ApplicationListFragment list = start();
        select(list, "Alpha Notes", "Beta Camera");
        list.binding.bottomNavigation.setSelectedItemId(R.id.action_disable);
        // Android starts the service the fragment asked for, then broadcasts the package changes.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The fragment's request to start the service is only recorded, so the test builds
        // ComponentOperationService from it and runs one command.
        Robolectric.buildService(ComponentOperationService.class, service).create().startCommand(0, 1);
        // The running flag turning FALSE marks the end of the operation; the wait does not end
        // while the value is null.
        idleUntil(() -> Boolean.FALSE.equals(ComponentOperationService.running.getValue()));
        PackageManager pm = context.getPackageManager();
        for (String pkg : new String[] {"com.example.alpha", "com.example.beta"}) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(pkg));
            // The list updates only after ACTION_PACKAGE_CHANGED arrives, so one broadcast is sent
            // for each disabled package.
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.fromParts("package", pkg, null)));
        }
        // Waits until exactly two entries report disabled, Alpha and Beta, with Gamma still
        // enabled.
        idleUntil(() -> list.adapter.items.stream().filter(e -> !e.isEnabled()).count() == 2);
        assertEquals(2, list.adapter.items.stream().filter(e -> !e.isEnabled()).count());
        // Room refuses queries on the main thread.
        assertEquals(2, (long) CompletableFuture.supplyAsync(() -> new OperationHistoryRepository.LoadHistoryTask(
                AppManagerDatabase.getInstance(context).settingsDao()).doInBackground(new Void[0]).stream()
                .filter(h -> h.operation == Operation.Disable).count()).get());
    }

    @Test
    public void exportedNamesImportBackAsSelection() throws Exception {
        ApplicationListFragment list = start();
        select(list, "Alpha Notes", "Gamma Clock");
        File file = new File(context.getFilesDir(), "packages.json");
        // Export asks for a target document; answering with a file Uri makes it write
        // packages.json.
        list.binding.bottomNavigation.setSelectedItemId(R.id.action_export);
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The file is written off the main thread, so the test waits until it has content.
        idleUntil(() -> file.length() > 0);
        String json = new String(Files.readAllBytes(file.toPath()));
        // Only the two selected packages may appear in the export.
        assertTrue(json, json.contains("com.example.alpha") && json.contains("com.example.gamma") && !json.contains("com.example.beta"));

        // The selection is cleared so that the selection after import comes from the file alone.
        list.adapter.clearSelection();
        shadow.clickMenuItem(R.id.menu_import);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The import must reselect exactly the two exported apps.
        idleUntil(() -> list.getSelectedItems().size() == 2);
        List<String> selected = new ArrayList<>();
        for (ApplicationEntry entry : list.getSelectedItems()) {
            selected.add(entry.label);
        }
        assertTrue(selected.toString(), selected.contains("Alpha Notes") && selected.contains("Gamma Clock"));
    }
}
