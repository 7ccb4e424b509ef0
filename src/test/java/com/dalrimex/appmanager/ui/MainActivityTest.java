/*
 * Drives MainActivity under Robolectric through its first-start stages: refund policy,
 * device-admin request, Knox check, update dialog and app lock. Each test starts from reset static
 * state. Waits poll the main looper until the nav_host_fragment slot holds the expected fragment
 * or a text appears. Admin requests are answered through the shadow activity, which can also mark
 * the admin active in the DevicePolicyManager shadow. Firebase remote config defaults set the
 * version codes the update check reads.
 */
package com.dalrimex.appmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;
import com.dalrimex.appmanager.ui.authentication.AuthenticationActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.samsung.android.knox.EnterpriseDeviceManager;

import app.launcher.deviceadmin.RequestDeviceAdminFailureFragment;
import app.settings.ApplicationSettings;
import app.settings.RemoteConfig;
import app.ui.activity.BaseAuthActivity;
import app.ui.base.BaseNavActivity;
import app.ui.helpers.ServiceLocator;
import app.ui.launcher.knoxsupport.CheckKnoxSupportFragment;
import app.ui.updatedialog.UpdateDialogFragment;
import ui.refundpolicy.RefundPolicyFragment;

import java.security.Permission;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The launcher stages as a person meets them on first start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Knox SDK classes absent from the device: the probe fails as CheckKnoxSupportStage expects. */
    @Implements(EnterpriseDeviceManager.class)
    public static class ShadowNoKnox {
        @Implementation
        public static int getAPILevel() {
            throw new NoClassDefFoundError("com/samsung/android/knox/EnterpriseDeviceManager");
        }
    }

    /** Robolectric keeps static fields from test to test; each test is a process of its own. */
    @Before
    @After
    public void freshProcess() {
        ApplicationWatcher.instance = null;
        BaseAuthActivity.setAuthenticated(false);
        RemoteConfig.getInstance();
        // With both version codes at 0, no update dialog is expected unless a test raises one.
        FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Map.of("latest_version_code", 0, "minimum_version_code", 0));
        // A fresh LiveData drops any version code an earlier test posted.
        RemoteConfig.versionCode = new MutableLiveData<>();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s, draining the main looper each time; a
     * final drain always runs, and a timeout does not fail, which leaves failure to the caller's
     * assertions.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static Fragment screen(MainActivity activity) {
        // Stages and the final NavHostFragment are told apart by the type of the fragment in this
        // slot.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static MainActivity launchAndAgree() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the refund policy stage, then agrees through its positive button.
        idleUntil(() -> screen(activity) instanceof RefundPolicyFragment);
        activity.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The host answers the device-admin request; granted means the admin is active afterwards. */
    private static void answerAdminRequest(MainActivity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        // The next activity started for a result must be the device-admin request.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        if (grant) {
            // The admin is marked active before the result arrives, so the app finds it active
            // when it handles the result.
            shadowOf(activity.getSystemService(DevicePolicyManager.class))
                    .setActiveAdmin(new ComponentName(activity, AdminReceiver.class));
        }
        // Delivers the answer as the activity result; RESULT_CANCELED is the refusal.
        shadow.receiveResult(request.intent, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so spanned text matches as well; the depth-first walk
        // ignores visibility and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void stagesPassToTheApplicationList() throws Exception {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Example Notes";
        notes.applicationInfo.sourceDir = "/data/app/com.example.notes/base.apk";
        // Gives the app list one installed package to show by its label.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);

        MainActivity activity = launchAndAgree();
        answerAdminRequest(activity, true);
        View root = activity.getWindow().getDecorView();
        // The list fills in later, so this waits until the label appears.
        idleUntil(() -> shows(root, "Example Notes"));

        assertTrue(screen(activity) instanceof NavHostFragment);
        // The current destination inside the nav host must be the application list.
        assertTrue(((NavHostFragment) screen(activity)).getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof ApplicationListFragment);
        assertTrue(shows(root, "Example Notes"));
    }

    private static long updateDialogs(MainActivity activity) {
        // Counts UpdateDialogFragment instances among the activity's top-level fragments.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateDialogFragment).count();
    }

    /** Starts the app and waits for the update dialog or the app's screens; asserts how many dialogs show. */
    private static MainActivity startShowing(long dialogs) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stops at whichever appears first, an update dialog or the app's screens, then checks the
        // dialog count.
        idleUntil(() -> updateDialogs(activity) > 0 || screen(activity) instanceof NavHostFragment);
        assertEquals(dialogs, updateDialogs(activity));
        return activity;
    }

    @Test
    public void updateDialogShowsOnceAndLaterPostponesItForAWeek() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("latest_version_code", 2));
        // With latest_version_code 2 the first start must show one dialog; its negative button
        // then postpones it and the start goes on through refund policy and device admin.
        MainActivity first = startShowing(1);
        ((AlertDialog) ((UpdateDialogFragment) first.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getName())).getDialog())
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> screen(first) instanceof RefundPolicyFragment);
        first.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        answerAdminRequest(first, true);

        // A second start while postponed shows no dialog and reaches the app's screens.
        assertTrue(screen(startShowing(0)) instanceof NavHostFragment);
        ApplicationSettings settings = ServiceLocator.getProvider(ApplicationSettings.class);
        // A delay date one minute in the past counts as over, so the next start shows the dialog
        // again.
        settings.putDate("check_for_updates_delay", new Date(System.currentTimeMillis() - 60000), true);
        startShowing(1);
        // One dialog is expected as well once minimum_version_code is 2.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("minimum_version_code", 2));
        startShowing(1);
    }

    @Test
    public void refusedDeviceAdminOffersRetry() throws Exception {
        MainActivity activity = launchAndAgree();
        answerAdminRequest(activity, false);
        // After a refusal the failure screen takes the slot; its positive button asks again.
        assertTrue(screen(activity) instanceof RequestDeviceAdminFailureFragment);

        activity.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        answerAdminRequest(activity, true);
        assertTrue(!(screen(activity) instanceof RequestDeviceAdminFailureFragment));
    }

    @Test
    public void refusingTheRefundPolicyEndsTheApp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> screen(activity) instanceof RefundPolicyFragment);
        // The click ends the process with System.exit, so checkExit throws to keep the test
        // running, checkPermission allows all else, and finally restores the previous manager.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            activity.findViewById(R.id.button_negative).performClick();
            // Reached only if the click does not try to exit.
            fail("the app goes on without agreement");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        // Refusal is not remembered: the refund policy stage must show again on the next start.
        assertTrue(RefundPolicyFragment.stage.shouldShow(activity));
    }

    /**
     * instrumentedPackages loads the Knox classes through Robolectric's instrumenting loader,
     * which lets ShadowNoKnox replace getAPILevel.
     */
    @Test
    @Config(shadows = ShadowNoKnox.class, instrumentedPackages = "com.samsung.android.knox")
    public void deviceWithoutKnoxGetsTheKnoxSupportScreen() throws Exception {
        MainActivity activity = launchAndAgree();
        // After agreement the Knox probe fails and the Knox support screen appears; its positive
        // button ends the activity.
        idleUntil(() -> screen(activity) instanceof CheckKnoxSupportFragment);
        assertTrue(screen(activity) instanceof CheckKnoxSupportFragment);

        activity.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLockAsksBeforeTheListAndAgainAfterSixIdleMinutes() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.dalrimex.appmanager.settings", Context.MODE_PRIVATE);
        // Turns the app lock on with a password before launch, so the first start asks for it.
        prefs.edit().putBoolean("use_password", true).putString("password", "Heron-77").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The lock is the first activity started for a result, ahead of every stage.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthenticationActivity.class.getName(), asked.getComponent().getClassName());
        // Robolectric does not start the requested activity, so the lock is built from the intent
        // MainActivity sent.
        AuthenticationActivity lock = Robolectric.buildActivity(AuthenticationActivity.class, asked).setup().get();
        TextInputLayout password = lock.findViewById(R.id.text_input_layout_password);
        password.getEditText().setText("heron-77");
        lock.findViewById(R.id.button_positive).performClick();
        // A password differing only in letter case is refused and the lock stays open.
        assertFalse(lock.isFinishing());
        password.getEditText().setText("Heron-77");
        lock.findViewById(R.id.button_positive).performClick();
        // Passes the lock's own result code back to MainActivity.
        shadowOf(activity).receiveResult(asked, shadowOf(lock).getResultCode(), null);

        idleUntil(() -> screen(activity) instanceof RefundPolicyFragment);
        activity.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        answerAdminRequest(activity, true);
        idleUntil(() -> screen(activity) instanceof NavHostFragment);
        assertFalse(activity.isFinishing());

        controller.pause();
        // Marks the last interaction as 6 minutes ago while paused, so resuming must ask for the
        // password again.
        BaseNavActivity.lastInteractionTime.set(new Date(System.currentTimeMillis() - 6 * 60 * 1000L));
        controller.resume();
        asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthenticationActivity.class.getName(), asked.getComponent().getClassName());

        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        // With the lock off, the same idle time must start no activity at all.
        prefs.edit().putBoolean("use_password", false).commit();
        controller.pause();
        BaseNavActivity.lastInteractionTime.set(new Date(System.currentTimeMillis() - 6 * 60 * 1000L));
        controller.resume();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
