package app.backup.document;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger;

import app.documents.backup.GroupsBackup;

import app.ui.helpers.ActivityHelper;

import app.util2.CommonUtils;

import okio.BufferedSource;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of {@link ReadDocumentTask} that will obtain favorite group
 * backups via the provided document URI set as input from the {@link
 * #doInBackground} method.
 *
 * @see ReadDocumentTask
 */
public final class ReadFavoritesTask
        extends ReadDocumentTask<List<GroupsBackup>> {

    /**
     * Constructor used to create a new instance of {@link ReadFavoritesTask}.
     *
     * @param context Context to be used for asynchronously reading document.
     */
    public ReadFavoritesTask(@NonNull final Context context) {
        super(context);
    }

    @SafeVarargs
    @Override
    @Nullable
    public final List<GroupsBackup> doInBackground(
            @Nullable final Uri... documentUri) {
        // The list is returned even when empty. Callers get an empty list, never null, when no
        // Uris are given or no document yields a backup.
        final List<GroupsBackup> restoreList = new ArrayList<>();
        if (ActivityHelper.lengthOf(documentUri) > 0) {

            // Process each of the provided document Uris.
            for (final Uri uri : documentUri) {
                // Null entries in the varargs are skipped individually rather than aborting the
                // whole batch.
                if (uri == null) continue;

                // Extract the data from the document into a backup object.
                try (BufferedSource source = readDocument(uri)) {
                    final GroupsBackup backup = CommonUtils.fromJsonSource(
                            source, GroupsBackup.class);
                    // Backups that parse but hold no groups are dropped. The result only ever
                    // contains backups with at least one group.
                    if (backup == null ||
                            ActivityHelper.sizeOf(backup.groups) <= 0)
                        continue;

                    restoreList.add(backup);

                } catch (final Exception ignore) {
                    // Any exception, including a parse failure, only skips this document. Backups
                    // read from the other documents are still returned.
                    Logger.log(Log.INFO, "ReadFavoritesDocumentAsyncTask",
                            "An error occurred during restore", ignore);
                }
            }
        }

        return restoreList;
    }
}
