/*
 * Builds the app's DocumentsProvider from its manifest entry and drives it through ContentResolver
 * as a document picker would: list roots, list the root's children, create a file and a directory,
 * delete a file. The second test checks that CreateDocumentContract targets
 * CreateDocumentActivity. With no picker, that activity creates the file in the external files
 * directory itself and returns a uri under the app's file provider authority.
 */
package com.dalrimex.appmanager.documents;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;

import com.dalrimex.appmanager.documents.activities.CreateDocumentActivity;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.files.FileManagerTest;

import java.io.File;
import java.nio.file.Files;

import app.documents.contracts.CreateDocumentContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system picker's view of the backups, and the fallback when no picker exists. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsProviderTest {
    /**
     * Must equal the manifest's authority, or resolveContentProvider returns null and the test
     * fails at readPermission.
     */
    static final String AUTHORITY = "com.dalrimex.appmanager.samsung_20201030.documents";

    @Test
    public void rootsChildrenCreateDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(null);
        // The provider's root lists this directory, so the file written here must be the root's
        // only child.
        dir.mkdirs();
        Files.write(new File(dir, "history.json").toPath(), "{}".getBytes());
        ProviderInfo info = app.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        // Only the permission declared in the manifest entry is checked here.
        assertEquals("android.permission.MANAGE_DOCUMENTS", info.readPermission);
        // create(info) attaches the provider under its manifest authority, so the resolver sends
        // the uris below to it.
        Robolectric.buildContentProvider(DocumentsProvider.class).create(info);
        ContentResolver resolver = app.getContentResolver();

        // The null Bundle selects the query overload that takes query args.
        Cursor roots = resolver.query(DocumentsContract.buildRootsUri(AUTHORITY), null, (Bundle) null, null);
        assertTrue(roots.moveToFirst());
        assertEquals(app.getString(R.string.app_name_short), roots.getString(roots.getColumnIndex(Root.COLUMN_TITLE)));
        String rootDoc = roots.getString(roots.getColumnIndex(Root.COLUMN_DOCUMENT_ID));

        Uri children = DocumentsContract.buildChildDocumentsUri(AUTHORITY, rootDoc);
        Cursor list = resolver.query(children, null, (Bundle) null, null);
        assertTrue(list.moveToFirst());
        assertEquals(1, list.getCount());
        assertEquals("history.json", list.getString(list.getColumnIndex(Document.COLUMN_DISPLAY_NAME)));
        // history.json must report application/json.
        assertEquals("application/json", list.getString(list.getColumnIndex(Document.COLUMN_MIME_TYPE)));

        Uri created = DocumentsContract.createDocument(resolver,
                DocumentsContract.buildDocumentUri(AUTHORITY, rootDoc), "application/json", "favorites.json");
        // Ids are root: followed by the file name, so favorites.json gives root:favorites.json.
        assertEquals("root:favorites.json", DocumentsContract.getDocumentId(created));
        assertTrue(new File(dir, "favorites.json").isFile());
        // Re-queried children hold history.json and the new file, making 2.
        assertEquals(2, resolver.query(children, null, (Bundle) null, null).getCount());

        assertTrue(DocumentsContract.deleteDocument(resolver, created));
        assertFalse(new File(dir, "favorites.json").exists());

        DocumentsContract.createDocument(resolver,
                DocumentsContract.buildDocumentUri(AUTHORITY, rootDoc), Document.MIME_TYPE_DIR, "old");
        assertTrue(new File(dir, "old").isDirectory());
    }

    @Test
    public void createDocumentActivityMakesFileWhenNoPicker() throws Exception {
        // Reset before the activity builds its result uri through the file provider.
        FileManagerTest.resetFileProvider();
        Application app = RuntimeEnvironment.getApplication();
        CreateDocumentContract contract = new CreateDocumentContract();
        Intent intent = contract.createIntent(app, "backup.json");
        assertEquals(CreateDocumentActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CreateDocumentActivity.class, intent).setup().get();
        // The activity does its work and finishes during setup.
        assertTrue(activity.isFinishing());
        // parseResult turns the activity's result code and intent into the created uri.
        Uri uri = contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(app.getString(R.string.file_provider_authority), uri.getAuthority());
        assertTrue(new File(app.getExternalFilesDir(null), "backup.json").isFile());
    }
}
