package app.backup.document;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger;

import app.documents.backup.OperationsBackup;

import app.model.entry.ComponentOperation;

import app.ui.helpers.ActivityHelper;

import app.util2.CommonUtils;

import okio.BufferedSource;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of {@link ReadDocumentTask} that will obtain history
 * operations via the provided document Uri set as input from the {@link
 * #doInBackground} method.
 *
 * @see ReadDocumentTask
 */
public final class ReadHistoryTask
        extends ReadDocumentTask<List<ComponentOperation>> {

    /**
     * Constructor used to create a new instance of {@link ReadHistoryTask}'s.
     *
     * @param context Context used for asynchronously reading history document.
     */
    public ReadHistoryTask(@NonNull final Context context) {
        super(context);
    }

    @SafeVarargs
    @Override
    @Nullable
    public final List<ComponentOperation> doInBackground(
            @Nullable final Uri... documentUri) {
        // The list is returned even when empty. Callers get an empty list, never null, for no
        // input or no readable documents.
        final List<ComponentOperation> restoreList = new ArrayList<>();
        if (ActivityHelper.lengthOf(documentUri) > 0) {

            // Process each of the provided document Uris.
            for (final Uri uri : documentUri) {
                if (uri == null) continue;

                // Extract the data from the document into a backup object.
                try (BufferedSource source = readDocument(uri)) {
                    final OperationsBackup backup = CommonUtils.fromJsonSource(
                            source, OperationsBackup.class);
                    if (backup == null) continue;
                    // Operations from every document are appended in input order without
                    // de-duplication. Reading the same file twice yields each entry twice.
                    restoreList.addAll(backup.operations);

                } catch (final Exception ignore) {
                    // A failure in one document is logged and the loop moves on. Entries already
                    // gathered from earlier documents are kept.
                    Logger.log(Log.INFO, "ReadHistoryDocumentAsyncTask",
                            "An error occurred during restore", ignore);
                }
            }
        }

        return restoreList;
    }
}
