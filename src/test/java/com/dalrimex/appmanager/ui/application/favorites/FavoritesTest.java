/*
 * Exercises favourites from app start in Robolectric, against the real database. installPackages
 * adds two fake apps. selectAndStar goes through startup once, selects apps in the main list and
 * opens AddFavoritesActivity, and addGroup answers its two dialogs. tab and swipeAwayFirstGroup
 * then move through the Favourites and Manage groups screens. groups and favorites read the
 * database on a background thread. The activity field is shared between these helpers within a
 * test. forgetProcessState closes and forgets the database and the watcher after each test, and
 * the backup test also calls it to stand in for a fresh install.
 */
package com.dalrimex.appmanager.ui.application.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.database.AppManagerDatabase;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.MainActivity;
import com.dalrimex.appmanager.ui.application.favorites.add.AddFavoritesActivity;
import com.dalrimex.appmanager.ui.application.favorites.backup.BackupFavoritesActivity;
import com.dalrimex.appmanager.ui.application.favorites.groups.ManageGroupsFragment;
import com.dalrimex.appmanager.ui.application.favorites.restore.RestoreFavoritesActivity;
import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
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

import app.data.Favorite;
import app.data.FavoriteRepository;
import app.data.Group;
import app.data.GroupRepository;
import app.model.entry.ApplicationEntry;
import app.ui.favorites.groups.FavoritesGroupFragment;

/** Favourites from the app's start: add to a new group, see it as a tab, remove, back up, restore. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * The application is shared by the package setup, the file paths and every database read.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until the first selectAndStar; after that it is reused, so later calls skip the startup
     * steps.
     */
    MainActivity activity;

    @Before
    public void installPackages() {
        for (String label : new String[] {"Alpha Notes", "Beta Camera"}) {
            PackageInfo info = new PackageInfo();
            // The package name is com.example. plus the first word of the label in lower case:
            // "Alpha Notes" becomes com.example.alpha and "Beta Camera" becomes com.example.beta.
            info.packageName = "com.example." + label.substring(0, label.indexOf(' ')).toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            info.applicationInfo.sourceDir = "/data/app/" + info.packageName + "/base.apk";
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    @After
    public void forgetProcessState() {
        // The database is closed before the field is cleared, so the next getInstance opens a new
        // connection to a possibly deleted file.
        if (AppManagerDatabase.instance != null) {
            AppManagerDatabase.instance.close();
        }
        AppManagerDatabase.instance = null;
        ApplicationWatcher.instance = null;
    }

    /**
     * Same wait as elsewhere: at most 500 rounds of idle plus a 10 ms sleep, and no failure on
     * timeout.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    Fragment screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Returns the current navigation destination, or the host fragment itself when it is not a
        // NavHostFragment; the result may be null during a transition.
        return host instanceof NavHostFragment ? host.getChildFragmentManager().getPrimaryNavigationFragment() : host;
    }

    /** Launch (first call only), accept the refund policy, grant device admin, select the apps and tap the star. */
    AddFavoritesActivity selectAndStar(String... labels) throws Exception {
        if (activity == null) { // a second call stars on the same list
            // The start dialog's positive button leads to a device-admin request; the admin is
            // made active before the request is answered with RESULT_OK.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> activity.findViewById(R.id.button_positive) != null);
            activity.findViewById(R.id.button_positive).performClick();
            ShadowLooper.idleMainLooper();
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(activity, AdminReceiver.class));
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        }
        ShadowActivity shadow = shadowOf(activity);
        // Waits only until the list holds at least as many entries as labels were requested, not
        // for those particular labels.
        idleUntil(() -> screen() instanceof ApplicationListFragment && ((ApplicationListFragment) screen()).adapter.items != null
                && ((ApplicationListFragment) screen()).adapter.items.size() >= labels.length);
        ApplicationListFragment list = (ApplicationListFragment) screen();
        for (ApplicationEntry entry : new ArrayList<>(list.adapter.items)) {
            // Selects every entry whose label is listed; a label with no entry is ignored without
            // error.
            if (List.of(labels).contains(entry.label)) {
                list.adapter.tracker.select(list.adapter.getItemKey(entry));
            }
        }
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button_add_favorites).performClick();
        ShadowLooper.idleMainLooper();
        // The star button starts AddFavoritesActivity, which Robolectric only records, so the test
        // builds it from that intent.
        AddFavoritesActivity add = Robolectric.buildActivity(AddFavoritesActivity.class, shadow.getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return add;
    }

    /** In the group dialog: "Add group", type the name, OK. */
    static void addGroup(String name) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first positive button opens a second dialog with a text field for the group name.
        ShadowLooper.idleMainLooper();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(android.R.id.edit)).setText(name);
        // OK submits the typed name. blankGroupNameIsRefused shows that a blank name leaves the
        // activity open.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens Favourites from the main menu and swipes to the named tab. */
    FavoritesGroupFragment tab(String name) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.favorites);
        // A one-element array lets the lambda record the index it finds.
        int[] index = {-1};
        // The assignment inside the condition keeps the matching tab index once Favourites is on
        // screen and shows a tab with that name.
        idleUntil(() -> screen() instanceof FavoritesFragment && (index[0] = tabIndex((FavoritesFragment) screen(), name)) >= 0);
        FavoritesFragment favorites = (FavoritesFragment) screen();
        favorites.binding.pager.setCurrentItem(index[0], false);
        // The page is tagged with the adapter's item id, not with its position, so the tag comes
        // from pagerAdapter.getItemId.
        String tag = "f" + favorites.pagerAdapter.getItemId(index[0]);
        idleUntil(() -> favorites.getChildFragmentManager().findFragmentByTag(tag) != null);
        FavoritesGroupFragment page = (FavoritesGroupFragment) favorites.getChildFragmentManager().findFragmentByTag(tag);
        // Waits for the page to list at least one app; for an empty group it just times out after
        // about 5 seconds and carries on.
        idleUntil(() -> page.adapter.items != null && !page.adapter.items.isEmpty());
        return page;
    }

    static int tabIndex(FavoritesFragment favorites, String name) {
        // Tabs are matched by their exact text; -1 means no tab has that name.
        com.google.android.material.tabs.TabLayout tabs = favorites.binding.contentView.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Labels come back in adapter order, which the assertions compare with List.of.
     */
    static List<String> labels(FavoritesGroupFragment page) {
        List<String> labels = new ArrayList<>();
        for (ApplicationEntry entry : page.adapter.items) {
            labels.add(entry.label);
        }
        return labels;
    }

    /** From Favourites, opens Manage groups, waits for its groups and swipes the first one away. */
    ManageGroupsFragment swipeAwayFirstGroup(int groupCount) throws Exception {
        ((FavoritesFragment) screen()).binding.contentView.toolbar.getMenu().performIdentifierAction(R.id.manage_groups, 0);
        // Waits until Manage groups is the current screen and lists the expected number of groups.
        // The caller must already be on Favourites, because the menu lookup casts screen() to
        // FavoritesFragment.
        idleUntil(() -> screen() instanceof ManageGroupsFragment && ((ManageGroupsFragment) screen()).adapter.getItemCount() == groupCount);
        ManageGroupsFragment manage = (ManageGroupsFragment) screen();
        RecyclerView list = manage.recyclerView;
        // A fixed 1000 x 3000 measure and layout makes the RecyclerView bind its rows; without a
        // layout, findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // Calls the swipe callback directly for the row at position 0 instead of simulating a drag
        // gesture.
        manage.new SwipeToDeleteCallback(activity).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        return manage;
    }

    /**
     * Runs the repository task on the thread pool and blocks on get, so the Room query stays off
     * the main thread while the test waits for its result.
     */
    List<Group> groups() throws Exception {
        return new GroupRepository.GetGroupsTask(AppManagerDatabase.getInstance(context).groupDao())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
    }

    List<Favorite> favorites() throws Exception {
        return new FavoriteRepository.GetFavoritesTask(AppManagerDatabase.getInstance(context).favoriteDao())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
    }

    @Test
    public void twoAppsAddedToNewGroupWorkShowUnderTheWorkTab() throws Exception {
        AddFavoritesActivity add = selectAndStar("Alpha Notes", "Beta Camera");
        addGroup("Work");
        // The activity finishes once the group has been created and the favourites saved.
        idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        FavoritesGroupFragment work = tab("Work");
        idleUntil(() -> labels(work).size() == 2);
        assertEquals(List.of("Alpha Notes", "Beta Camera"), labels(work));
    }

    @Test
    public void removingOneOfTwoFavouritesLeavesOneAndRemovingTheLastEmptiesTheGroup() throws Exception {
        AddFavoritesActivity add = selectAndStar("Alpha Notes", "Beta Camera");
        addGroup("Work");
        idleUntil(add::isFinishing);
        FavoritesGroupFragment work = tab("Work");
        idleUntil(() -> labels(work).size() == 2);
        // Item 0 is Alpha Notes, because the adapter keeps label order, as the assertion on the
        // two labels shows.
        ApplicationEntry alpha = work.adapter.items.get(0);
        work.adapter.tracker.select(work.adapter.getItemKey(alpha));
        ShadowLooper.idleMainLooper();
        work.requireView().findViewById(R.id.button_remove_favorites).performClick();
        idleUntil(() -> labels(work).size() == 1);
        assertEquals(List.of("Beta Camera"), labels(work));
        // Reading the database can throw while writes are in progress; such a throw counts as not
        // ready yet.
        idleUntil(() -> { try { return favorites().size() == 1; } catch (Exception e) { return false; } });
        assertEquals("com.example.beta", favorites().get(0).packageName);

        // Selects the one item that is left, Beta Camera, to empty the group.
        work.adapter.tracker.select(work.adapter.getItemKey(work.adapter.items.get(0)));
        ShadowLooper.idleMainLooper();
        work.requireView().findViewById(R.id.button_remove_favorites).performClick();
        idleUntil(() -> labels(work).isEmpty());
        assertEquals(List.of(), labels(work));
    }

    @Test
    public void backupHoldsGroupsAndFavouritesAndRestoreBringsThemBackOnAFreshInstall() throws Exception {
        AddFavoritesActivity add = selectAndStar("Alpha Notes", "Beta Camera");
        addGroup("Work");
        idleUntil(add::isFinishing);
        // Both favourites must be in the database before the backup reads it.
        idleUntil(() -> { try { return favorites().size() == 2; } catch (Exception e) { return false; } });
        File file = new File(context.getFilesDir(), "favorites.json");
        BackupFavoritesActivity backup = Robolectric.buildActivity(BackupFavoritesActivity.class,
                new Intent(context, BackupFavoritesActivity.class).putExtra("showManageFiles", false)).setup().get();
        ShadowActivity shadow = shadowOf(backup);
        // The backup asks for a target document; answering with a file Uri makes it write
        // favorites.json in the app's files directory.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(backup::isFinishing);
        String json = new String(Files.readAllBytes(file.toPath()));
        // The JSON is passed as the failure message. The group name key and both package names
        // must appear in it.
        assertTrue(json, json.contains("\"groupName\":\"Work\"") && json.contains("com.example.alpha") && json.contains("com.example.beta"));

        // A fresh install: no database, no watcher state.
        forgetProcessState();
        // The file is deleted only after forgetProcessState has closed the connection.
        context.deleteDatabase("com.dalrimex.appmanager.db");
        // Confirms the fresh database starts empty, so whatever the restore produces comes from
        // the file alone.
        assertTrue(groups().isEmpty() && favorites().isEmpty());
        ApplicationWatcher.getInstance(); // the app's start makes the watcher on the main thread before any restore

        RestoreFavoritesActivity restore = Robolectric.buildActivity(RestoreFavoritesActivity.class).setup().get();
        shadow = shadowOf(restore);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(restore::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        idleUntil(() -> { try { return favorites().size() == 2; } catch (Exception e) { return false; } });
        // The group is recreated with a new id, and every restored favourite must point to that
        // id.
        List<Group> groups = groups();
        assertEquals(1, groups.size());
        assertEquals("Work", groups.get(0).name);
        for (Favorite favorite : favorites()) {
            assertEquals(groups.get(0).id, favorite.groupId);
        }
    }

    @Test
    public void swipedGroupGoesWithItsFavouritesAndUndoBringsBothBack() throws Exception {
        AddFavoritesActivity add = selectAndStar("Alpha Notes", "Beta Camera");
        addGroup("Kitchen");
        idleUntil(add::isFinishing);
        // Opening the tab puts Favourites on screen, which swipeAwayFirstGroup needs for its menu.
        tab("Kitchen");
        ManageGroupsFragment manage = swipeAwayFirstGroup(1);
        // Deleting a group must also delete its favourites, which the database check waits for.
        idleUntil(() -> { try { return manage.adapter.getItemCount() == 0 && favorites().isEmpty(); } catch (Exception e) { return false; } });
        assertTrue(groups().isEmpty() && favorites().isEmpty());

        // The snackbar's undo action must bring back the group and both of its favourites.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(screen() instanceof FavoritesFragment);
        FavoritesGroupFragment kitchen = tab("Kitchen");
        idleUntil(() -> labels(kitchen).size() == 2);
        assertEquals(List.of("Alpha Notes", "Beta Camera"), labels(kitchen));
    }

    @Test
    public void afterAGroupIsDeletedTheNextGroupsTabShowsItsOwnFavourites() throws Exception {
        AddFavoritesActivity add = selectAndStar("Alpha Notes");
        addGroup("Kitchen");
        idleUntil(add::isFinishing);
        ((ApplicationListFragment) screen()).adapter.tracker.clearSelection();
        // The second call reuses the running activity. The selection was cleared first, so only
        // Beta Camera goes into Work.
        add = selectAndStar("Beta Camera");
        addGroup("Work");
        idleUntil(add::isFinishing);
        // Visiting both tabs creates both pages before a group is deleted.
        tab("Kitchen");
        tab("Work");
        // With two groups, position 0 is Kitchen; the name check below confirms that Work remains.
        swipeAwayFirstGroup(2);
        idleUntil(() -> { try { return groups().size() == 1 && favorites().size() == 1; } catch (Exception e) { return false; } });
        assertEquals("Work", groups().get(0).name);

        activity.getOnBackPressedDispatcher().onBackPressed();
        FavoritesGroupFragment work = tab("Work");
        // After the deletion, the Work tab must list Work's own favourite and not Kitchen's.
        assertEquals(List.of("Beta Camera"), labels(work));
    }

    @Test
    public void blankGroupNameIsRefused() throws Exception {
        AddFavoritesActivity add = selectAndStar("Alpha Notes");
        // A name of spaces only counts as blank, so no group or favourite may be written.
        addGroup("   ");
        assertFalse(add.isFinishing());
        assertTrue(groups().isEmpty());
        assertTrue(favorites().isEmpty());
    }
}
