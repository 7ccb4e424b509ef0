/*
 * Creates an empty file in the app's external files directory, named by the caller's EXTRA_TITLE,
 * and returns a content URI for it. onCreate does all of the work in one pass and then finishes
 * straight away. isInsideDirectory is checked before anything touches the disk. A blank title, a
 * name that escapes the directory, an existing file or any IOException ends the activity without
 * setResult, so the caller gets the default cancelled result.
 */
package com.dalrimex.appmanager.documents.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.BaseActivity;
import app.ui.helpers.ActivityHelper;
import app.util2.CommonUtils;
import app.logging.Logger;
import app.resources.ResourceUtils;

import java.io.File;
import java.io.IOException;

public final class CreateDocumentActivity extends BaseActivity
{
   public CreateDocumentActivity()
   {
   }

   // BaseActivity
   @Override
   public String getLogTag()
   {
      return "CreateDocumentActivity";
   }

   // AppCompatActivity
   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      final var title = ActivityHelper.getStringExtraSafe(getIntent(), Intent.EXTRA_TITLE);
      if(CommonUtils.isEmptyOrBlank(title) == false)
      {
         try
         {
            /* Create file document. */
            final var directory = getExternalFilesDir(null);
            // The title may contain separators or "..", so the path is only joined here and not
            // trusted until the canonical check below.
            final var file = new File(directory, title);
            if(isInsideDirectory(directory, file) == false)
            {
               throw new IOException("Invalid file name");
            }
            // createNewFile returns false when the name already exists, so an existing document is
            // never reused or overwritten.
            final var fileCreated = file.createNewFile();
            if(fileCreated == false)
            {
               throw new IOException("Failed to create file");
            }
            if(file.setWritable(true) == false)
            {
               throw new IOException("Failed to set file writable");
            }
            if(file.setReadable(true) == false)
            {
               throw new IOException("Failed to set file readable");
            }
            // The URI authority comes from a string resource and must match the FileProvider
            // declared for the app, or no URI can be built for this file.
            final var result = FileProvider.getUriForFile(this, ResourceUtils.getString(this, R.string.file_provider_authority), file);
            /* Return uri result */
            setResult(Activity.RESULT_OK, new Intent().setData(result));
         }
         catch(final IOException e)
         {
            Logger.log(Log.INFO, "CreateDocumentActivity", "Failed to create file document", null);
            /* Silently fail. */
         }
      }
      /* Kill activity immediately. */
      finish();
   }

   private static boolean isInsideDirectory(final File directory, final File file) throws IOException
   {
      // Both paths are made canonical, so ".." and symlinks are resolved before comparing. If
      // getExternalFilesDir gave null, the process working directory is used as the base.
      final var base = (directory != null ? directory : new File("").getAbsoluteFile()).getCanonicalPath();
      final var target = file.getCanonicalPath();
      // A trailing separator stops a sibling from matching: with base "/a/files", "/a/files2/x"
      // fails against the prefix "/a/files/". A title of "." resolves to "/a/files" itself, which
      // also fails.
      final var prefix = base.endsWith(File.separator) ? base : base + File.separator;
      return target.startsWith(prefix);
   }
}
