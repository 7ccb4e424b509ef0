/*
 * One test follows an import request from the open-document contract through intent resolution to
 * the file selector and back. It writes apps.json into the external files folder and checks that
 * GET_CONTENT resolves first to the selector. It then starts the selector with that request,
 * clicks the only row, and parses the selector's result with the same contract, expecting a
 * content URI from the app's file provider.
 */
package com.dalrimex.appmanager.ui.files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.files.selector.FileSelectorActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.documents.contracts.OpenDocumentContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** With no document picker, the import's GET_CONTENT request reaches the selector, which returns a content URI. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectorTest {

    @Test
    public void picksFileAsContentUri() throws Exception {
        // Uses the same cache reset as the file manager tests, for the same reason: cached
        // provider roots would point at an earlier test's storage folder.
        FileManagerTest.resetFileProvider();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(null);
        dir.mkdirs();
        Files.write(new File(dir, "apps.json").toPath(), "{}".getBytes());

        OpenDocumentContract contract = new OpenDocumentContract();
        // The request is built with a null input, and it must come out as a GET_CONTENT intent.
        Intent request = contract.createIntent(app, null);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(request, 0);
        // Index 0 is checked, so the selector must be the first activity the package manager
        // returns for this request.
        assertEquals(FileSelectorActivity.class.getName(), found.get(0).activityInfo.name);

        // Making the request explicit lets the built activity receive the same intent that
        // resolution produced.
        request.setClassName(app, found.get(0).activityInfo.name);
        FileSelectorActivity activity = Robolectric.buildActivity(FileSelectorActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_layout);
        // Measuring and laying out the list makes its rows exist; without this, getChildAt(0)
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("apps.json", ((TextView) row.findViewById(R.id.text_view_filename)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picking a file finishes the selector. Its result code and intent are read from the
        // shadow and handed to parseResult, just as a caller of the contract would receive them.
        assertTrue(activity.isFinishing());
        Uri uri = contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("content", uri.getScheme());
        assertEquals(app.getString(R.string.file_provider_authority), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/apps.json"));
    }
}
