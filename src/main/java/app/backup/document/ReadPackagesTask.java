package app.backup.document;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger;

import app.documents.backup.PackagesBackup;

import app.ui.helpers.ActivityHelper;

import app.model.entry.ApplicationEntry;

import app.util2.CommonUtils;

import com.dalrimex.appmanager.components.ApplicationWatcher;

import okio.BufferedSource;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of {@link ReadDocumentTask} that will obtain application
 * package model entries via the provided document URI set as input from the
 * {@link #doInBackground} method.
 *
 * @see ReadDocumentTask
 */
public final class ReadPackagesTask
        extends ReadDocumentTask<List<ApplicationEntry>> {

    /**
     * Constructor used to create a new instance of {@link ReadPackagesTask}'s.
     *
     * @param context Context to be used asynchronously reading document.
     */
    public ReadPackagesTask(@NonNull final Context context) {
        super(context);
    }

    @SafeVarargs
    @Override
    @Nullable
    public final List<ApplicationEntry> doInBackground(
            @Nullable final Uri... documentUri) {
        // The list is returned even when empty. Callers get an empty list, never null, for no
        // input or no readable documents.
        final List<ApplicationEntry> restoreList = new ArrayList<>();
        if (ActivityHelper.lengthOf(documentUri) > 0) {

            // Process each of the provided document Uris.
            for (final Uri uri : documentUri) {
                if (uri == null) continue;

                // Extract the data from the document into a backup object.
                try (BufferedSource source = readDocument(uri)) {
                    final PackagesBackup backup = CommonUtils.fromJsonSource(
                            source, PackagesBackup.class);

                    // Look up the application entry for each package name
                    // that was obtained from the input source.
                    for (final String packageName : backup.packages) {
                        // Names for which ApplicationWatcher returns no entry are dropped
                        // silently. The result can therefore be shorter than the package list in
                        // the backup.
                        final ApplicationEntry entry =
                                ApplicationWatcher.getInstance().getEntry(packageName);
                        // An app named in two documents, or twice in one, is added twice, because
                        // the list is not de-duplicated.
                        if (entry != null) restoreList.add(entry);
                    }

                } catch (final Exception ignore) {
                    // Any exception skips only the rest of this document. Entries already added
                    // from it before the failure stay in the list.
                    Logger.log(Log.INFO, "ReadPackagesDocumentAsyncTask",
                            "An error occurred during restore", ignore);
                }
            }
        }

        return restoreList;
    }
}
