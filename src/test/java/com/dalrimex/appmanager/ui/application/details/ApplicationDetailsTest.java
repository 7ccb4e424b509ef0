package com.dalrimex.appmanager.ui.application.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.MainActivity;
import com.dalrimex.appmanager.widgets.ComponentView;

import app.ui.launch.LaunchActivityDialogFragment;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** An app's details from the list: its component tabs, disabling a receiver, launching an activity. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationDetailsTest {

    static final String PKG = "com.example.notes";

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static ActivityInfo component(PackageInfo info, String name) {
        ActivityInfo component = new ActivityInfo();
        component.packageName = PKG;
        component.name = PKG + "." + name;
        component.applicationInfo = info.applicationInfo;
        component.enabled = true;
        return component;
    }

    /** Installs Example Notes (two launcher activities, a receiver), starts the app, taps it in the list. */
    static ApplicationDetailsFragment openDetails() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.enabled = true;
        info.applicationInfo.nonLocalizedLabel = "Example Notes";
        ActivityInfo[] activities = {component(info, "MainActivity"), component(info, "NoteActivity")};
        info.receivers = new ActivityInfo[] {component(info, "BootReceiver")};
        shadowOf(application.getPackageManager()).installPackage(info);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ActivityInfo activity : activities) {
            shadowOf(application.getPackageManager()).addOrUpdateActivity(activity);
            shadowOf(application.getPackageManager()).addIntentFilterForActivity(new ComponentName(PKG, activity.name), launcher);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.button_positive) != null);
        activity.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadowOf(activity.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(activity, AdminReceiver.class));
        shadow.receiveResult(request, Activity.RESULT_OK, null);
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> find(root, "Example Notes") != null);
        click(find(root, "Example Notes"));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        idleUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ApplicationDetailsFragment
                && tab((ApplicationDetailsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment(), 0) != null);
        return (ApplicationDetailsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The view of the tab at position once the pager shows it */
    static View tab(ApplicationDetailsFragment details, int position) {
        details.binding.pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        Fragment page = details.getChildFragmentManager().findFragmentByTag("f" + position);
        return page == null ? null : page.getView();
    }

    /** The disabled-receiver mark of the row that shows the component name in the receivers tab */
    static int receiverMark(ApplicationDetailsFragment details, String name) {
        View row = find(tab(details, 2), name);
        while (!(row instanceof ComponentView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.image_view_receiver_disabled).getVisibility();
    }

    @Test
    public void tabsShowTheComponents() throws Exception {
        ApplicationDetailsFragment details = openDetails();
        assertNotNull(find(tab(details, 0), PKG + ".MainActivity"));
        assertNotNull(find(tab(details, 0), PKG + ".NoteActivity"));
        assertNotNull(find(tab(details, 1), "No providers"));
        assertNotNull(find(tab(details, 2), PKG + ".BootReceiver"));
    }

    @Test
    public void disablingAReceiverSticks() throws Exception {
        ApplicationDetailsFragment details = openDetails();
        View receivers = tab(details, 2);
        click(find(receivers, PKG + ".BootReceiver"));
        click(receivers.findViewById(R.id.action_disable));
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ComponentOperationService.class, shadowOf(application).getNextStartedService()).create().startCommand(0, 1);
        ComponentName receiver = new ComponentName(PKG, PKG + ".BootReceiver");
        PackageManager pm = application.getPackageManager();
        idleUntil(() -> pm.getComponentEnabledSetting(receiver) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        // What Android sends once a component's state changes
        application.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:" + PKG)));
        idleUntil(() -> receiverMark(details, PKG + ".BootReceiver") == View.VISIBLE);

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
        assertEquals(View.VISIBLE, receiverMark(details, PKG + ".BootReceiver"));
    }

    @Test
    public void launchingOffersBothActivities() throws Exception {
        ApplicationDetailsFragment details = openDetails();
        assertTrue(shadowOf(details.requireActivity()).clickMenuItem(R.id.action_launch));
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) details.requireActivity().getSupportFragmentManager()
                .findFragmentByTag(LaunchActivityDialogFragment.class.getName());
        View list = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(find(list, PKG + ".MainActivity"));
        assertNotNull(find(list, PKG + ".NoteActivity"));
    }
}
