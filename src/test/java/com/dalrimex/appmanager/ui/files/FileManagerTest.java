/*
 * Robolectric tests drive the file manager activity over the app's external files folder. Before
 * each test, setup fills that folder with three files whose size order differs from their name
 * order. Helpers open the activity, drain the main looper, and lay out the list so its rows exist
 * as child views. The tests then tap rows or the sort dialog and check the listed names, the
 * title, the selection bar, deletion, sharing through the file provider, and the empty state.
 */
package com.dalrimex.appmanager.ui.files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The file manager as Settings' "Manage files" opens it. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * Both fields are set by files() before every test; dir is the external files folder that each
     * test lists or changes.
     */
    Application app;
    File dir;

    /** FileProvider keeps its roots in a static cache, while each Robolectric test has its own storage folder. */
    public static void resetFileProvider() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Runs before each test, so every test starts with a clear provider cache and exactly three
     * files in the folder.
     */
    @Before
    public void files() throws Exception {
        // Clearing comes first because each test has its own storage folder. Roots cached by an
        // earlier test would point at that earlier folder, and content URIs for the new one would
        // not resolve.
        resetFileProvider();
        // Marks shared storage as mounted in the shadow environment, so getExternalFilesDir
        // returns a folder rather than null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        dir = app.getExternalFilesDir(null);
        dir.mkdirs();
        // The sizes make name order (a, b, c) differ from size order (a 100, c 200, b 300 bytes),
        // so the sort test can tell the two orders apart.
        Files.write(new File(dir, "b.json").toPath(), new byte[300]);
        Files.write(new File(dir, "a.json").toPath(), new byte[100]);
        Files.write(new File(dir, "c.json").toPath(), new byte[200]);
    }

    /** Opens the manager with the intent SettingsFragment gives the "Manage files" preference. */
    FileManagerActivity open() {
        // setup() takes the activity through create, start and resume with the same plain intent
        // the settings screen sends.
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class,
                new Intent(app, FileManagerActivity.class)).setup().get();
        // Runs the work posted to the main looper, so the first listing is shown before a test
        // reads the rows.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> names(FileManagerActivity activity) {
        // The RecyclerView creates child rows only after it is measured and laid out. The fixed
        // 1000 by 2000 bounds give it room for every row these tests create; without a layout,
        // getChildCount would return 0.
        RecyclerView list = activity.findViewById(R.id.recycler_view_layout);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_filename)).getText().toString());
        }
        return names;
    }

    static void sortBySize(FileManagerActivity activity) {
        // The sort button shows a dialog fragment. That fragment can only be found by its tag
        // after the looper has run, because fragment transactions commit later.
        activity.findViewById(R.id.button_sort).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("FileManagerActivity.SortDialog");
        // Clicking the size row picks size as the sort key; the looper is then drained so the list
        // is rebuilt in the new order.
        dialog.requireView().findViewById(R.id.layout_size).performClick();
        idle();
    }

    @Test
    public void listsSortsBySizeAndReverses() {
        FileManagerActivity activity = open();
        // With no sort chosen, the files are listed by name.
        assertEquals(Arrays.asList("a.json", "b.json", "c.json"), names(activity));
        sortBySize(activity);
        // The first pick sorts by size ascending: 100, 200 and 300 bytes give a, c, b. Picking the
        // same key again reverses this to b, c, a.
        assertEquals(Arrays.asList("a.json", "c.json", "b.json"), names(activity));
        sortBySize(activity);
        assertEquals(Arrays.asList("b.json", "c.json", "a.json"), names(activity));
    }

    /** Taps a row: a folder opens, a file is selected, which opens the delete/share bar. */
    static void tap(FileManagerActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_layout);
        // names() is called only for its layout step, so the rows exist before they are searched.
        names(activity);
        // Every row whose name matches is clicked. If no row matches, nothing is clicked and only
        // the looper is drained.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.text_view_filename)).getText().toString())) {
                row.performClick();
            }
        }
        idle();
    }

    @Test
    public void opensFolder() throws Exception {
        // A folder named "old" holds one 1-byte file. Opening it must replace the list with that
        // file alone and set the title to the folder's name.
        File folder = new File(dir, "old");
        folder.mkdir();
        Files.write(new File(folder, "d.json").toPath(), new byte[1]);
        FileManagerActivity activity = open();
        tap(activity, "old");
        assertEquals(Arrays.asList("d.json"), names(activity));
        assertEquals("old", activity.getTitle().toString());
    }

    @Test
    public void deletesSelectedFile() throws Exception {
        FileManagerActivity activity = open();
        tap(activity, "b.json");
        // Selecting a file must show the action bar that holds the delete and share buttons.
        View bar = activity.findViewById(R.id.action_mode_buttons);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.action_delete).performClick();
        // The file is already gone when the click returns, but the list refreshes later. The loop
        // below polls up to 50 times at 50 ms each, about 2.5 s, until fewer than three rows
        // remain.
        assertFalse(new File(dir, "b.json").exists());
        for (int i = 0; i < 50 && names(activity).size() == 3; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Arrays.asList("a.json", "c.json"), names(activity));
    }

    @Test
    public void sharesSelectedFileAsContentUri() {
        FileManagerActivity activity = open();
        tap(activity, "c.json");
        activity.findViewById(R.id.action_mode_buttons).findViewById(R.id.action_share).performClick();
        // Sharing starts a chooser that wraps a send intent. Its stream must be a content URI
        // under the app's file provider authority, with a path ending in the file's name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getString(R.string.file_provider_authority), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/c.json"));
    }

    @Test
    public void emptyFolderShowsEmptyText() {
        // The folder is emptied before the activity opens, so its first listing has no rows. At
        // the top folder, the title is the manage files title.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        FileManagerActivity activity = open();
        TextView empty = activity.findViewById(R.id.empty_text_view_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.no_files), empty.getText().toString());
        assertEquals(app.getString(R.string.manage_files_title), activity.getTitle().toString());
    }
}
