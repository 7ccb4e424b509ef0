/*
 * These tests run the whole app. Before each test, setup installs two fake packages and starts the
 * main activity. It accepts the refund policy screen and grants device admin by answering the
 * app's request with a faked result. It then disables both packages through the operation service
 * and opens the history screen from the menu, waiting until two rows show. Helpers poll the main
 * looper until a condition holds, run each recorded service start, and read each row as its
 * TextView texts joined by '|'. After each test, the service's static pending queue is cleared and
 * the shared database instance is closed and dropped, so neither carries over into the next test.
 */
package com.dalrimex.appmanager.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.database.AppManagerDatabase;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.MainActivity;
import com.dalrimex.appmanager.ui.history.backup.BackupHistoryActivity;
import com.dalrimex.appmanager.ui.history.restore.RestoreHistoryActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.refundpolicy.RefundPolicyFragment;

/** The operation history, reached from the app's start through the main menu. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The application from Robolectric's runtime. Its package manager and its recorded service
     * starts are shared by all the helpers below.
     */
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity activity;

    @Before
    public void startAndDisableTwoApps() throws Exception {
        // Each package's label is set to its name, so history rows contain the package name and
        // the tests can find rows by it.
        for (String name : new String[]{"com.example.notes", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name;
            info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the nav host shows the refund policy fragment before pressing its positive
        // button.
        idleUntil(() -> navFragment() instanceof RefundPolicyFragment);
        activity.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(activity);
        // The app's device admin request is taken from the shadow. The admin is marked active in
        // the shadow DevicePolicyManager before the OK result is delivered, so the app sees admin
        // granted when it handles that result.
        Intent adminRequest = shadow.getNextStartedActivityForResult().intent;
        shadowOf(activity.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(activity, AdminReceiver.class));
        shadow.receiveResult(adminRequest, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // Maps is disabled after notes, so it is the newer operation and sits on top when the list
        // is shown newest first.
        disable("com.example.notes");
        disable("com.example.maps");
        // Opens the history screen from the options menu, then waits until both operations are
        // listed.
        shadow.clickMenuItem(R.id.history);
        idleUntil(() -> rows().size() == 2);
    }

    @After
    public void closeDatabase() {
        // Both pending and the database instance are static, so without this cleanup they would
        // leak into the next test.
        ComponentOperationService.pending.clear();
        if (AppManagerDatabase.instance != null) {
            AppManagerDatabase.instance.close();
            AppManagerDatabase.instance = null;
        }
    }

    /** The plug-in's "fire" intent, as Android hands it to the service. */
    void disable(String packageName) throws Exception {
        // In Robolectric this start is only recorded, not run; runServices() builds the service
        // for each recorded intent. The extras ask for one Disable operation on one package.
        app.startForegroundService(new Intent(ComponentOperationService.ACTION_PROCESS_PACKAGE_OPERATIONS)
                .setClass(app, ComponentOperationService.class).putExtra(ComponentOperationService.EXTRA_OPERATION, Operation.Disable.id)
                .putStringArrayListExtra(ComponentOperationService.EXTRA_PACKAGES, new ArrayList<>(Arrays.asList(packageName))));
        runServices();
        Thread.sleep(5);
    }

    /** Runs the services the app asked Android to start, until their queue is done. */
    void runServices() throws Exception {
        Intent intent;
        // getNextStartedService removes each recorded intent as it returns it. The loop also picks
        // up starts that were recorded while an earlier intent was being handled, and stops when
        // none are left.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(ComponentOperationService.class, intent).create().startCommand(0, 1);
            // Waits until the queue is empty and running is false. Boolean.FALSE.equals also
            // treats a running value that has not been set yet (null) as not done.
            idleUntil(() -> ComponentOperationService.pending.isEmpty() && Boolean.FALSE.equals(ComponentOperationService.running.getValue()));
        }
    }

    /**
     * Tries up to 300 times, 10 ms apart (about 3 s), then drains the looper once more. It returns
     * whether or not the condition held, so a caller's next assertion is what reports a timeout.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    Fragment navFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    HistoryFragment history() {
        // The history screen is the primary navigation fragment of the nav host's child fragment
        // manager.
        return (HistoryFragment) navFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_layout);
        // Exact specs of 1000 by 3000 give the list room to lay out every row the tests create, up
        // to four.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Each row's texts, top to bottom. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Before the history screen exists this view is missing, so an empty list is returned.
        // That lets idleUntil poll rows() during setup without a null dereference.
        if (activity.findViewById(R.id.recycler_view_layout) == null) {
            return rows;
        }
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i), new StringBuilder()).toString());
        }
        return rows;
    }

    /**
     * Depth first, with a view's own text before its children's. For example, a row holding a
     * title and then a subtitle gives "title|subtitle|".
     */
    static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    boolean enabled(String packageName) {
        // Any state other than DISABLED counts as enabled, including the default state of a
        // package that has never been changed.
        return app.getPackageManager().getApplicationEnabledSetting(packageName) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    @Test
    public void showsTheOperationsNewestFirst() {
        List<String> rows = rows();
        // Maps was disabled last, so it is row 0 and notes is row 1; the row text is passed as the
        // failure message.
        assertTrue(rows.get(0), rows.get(0).contains("com.example.maps"));
        assertTrue(rows.get(1), rows.get(1).contains("com.example.notes"));
        assertTrue(!enabled("com.example.maps") && !enabled("com.example.notes"));
    }

    @Test
    public void swipedRowComesBackWithUndo() throws Exception {
        HistoryFragment fragment = history();
        // The swipe is simulated by calling onSwiped on a new instance of the fragment's inner
        // callback for the view holder at position 0, which is the maps row.
        fragment.new SwipeToDeleteCallback(activity).onSwiped(list().findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        idleUntil(() -> rows().size() == 1);
        assertEquals(1, rows().size());
        // The snackbar's action is undo; it brings the deleted row back, and maps returns to the
        // top.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idleUntil(() -> rows().size() == 2);
        assertTrue(rows().get(0).contains("com.example.maps"));
    }

    @Test
    public void longPressOnDisableOffersEnable() throws Exception {
        // A long press on the top row, the maps Disable entry, opens a dialog that offers the
        // opposite operation.
        list().getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable: com.example.maps?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        runServices();
        // Enabling maps runs through the service and adds a third, newest row, which mentions maps
        // and Enable.
        idleUntil(() -> rows().size() == 3);
        assertTrue(enabled("com.example.maps"));
        assertTrue(rows().get(0), rows().get(0).contains("com.example.maps") && rows().get(0).contains("Enable"));
    }

    @Test
    public void backupHoldsTheOperationsAndRestoreReplaysThem() throws Exception {
        // The backup goes to a file in internal storage. The activity's document request is
        // answered with a file URI that points at that file.
        File file = new File(app.getFilesDir(), "history.json");
        BackupHistoryActivity backup = Robolectric.buildActivity(BackupHistoryActivity.class,
                new Intent(app, BackupHistoryActivity.class).putExtra("showManageFiles", false)).setup().get();
        ShadowActivity shadow = shadowOf(backup);
        // The request the activity started is answered with RESULT_OK and the target URI, and the
        // test then waits until the activity finishes.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(backup::isFinishing);
        String json = new String(Files.readAllBytes(file.toPath()));
        assertTrue(json, json.contains("\"operations\"") && json.contains("com.example.notes") && json.contains("com.example.maps"));

        // Notes is enabled straight through the package manager, not through the app, so the
        // restore has a change to undo.
        app.getPackageManager().setApplicationEnabledSetting("com.example.notes", PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        RestoreHistoryActivity restore = Robolectric.buildActivity(RestoreHistoryActivity.class).setup().get();
        shadow = shadowOf(restore);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(restore::isFinishing);
        // Restoring replays the saved operations through the service, so notes ends up disabled
        // again. The list grows from 2 to 4 rows because the replayed operations are added as new
        // entries.
        runServices();
        assertTrue(!enabled("com.example.notes"));
        idleUntil(() -> rows().size() == 4);
        assertEquals(4, rows().size());
    }

    @Test
    public void clearEmptiesTheListAndShowsItsText() throws Exception {
        // The clear menu item empties the history, and the list's empty text then shows "No
        // history".
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        idleUntil(() -> rows().isEmpty());
        assertEquals(0, rows().size());
        TextView empty = activity.findViewById(R.id.empty_text_view_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No history", empty.getText().toString());
    }
}
