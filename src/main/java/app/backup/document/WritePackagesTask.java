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

import okio.BufferedSink;

import java.io.IOException;

/**
 * A specific implementation of {@link WriteDocumentTask} that will write a
 * list of application entries to a document.
 *
 * @see WriteDocumentTask
 */
public final class WritePackagesTask
        extends WriteDocumentTask<ApplicationEntry, Boolean> {

    /**
     * Constructor used to create a new instance of {@link WritePackagesTask}.
     *
     * @param context Context to be used for asynchronously writing document.
     * @param documentUri Document Uri to represent the output backup document.
     */
    public WritePackagesTask(@NonNull final Context context,
                             @NonNull final Uri documentUri) {
        super(context, documentUri);
    }

    @SafeVarargs
    @Override
    @Nullable
    public final Boolean writeDocument(
            @NonNull final Uri documentUri,
            @Nullable final ApplicationEntry... params) {
        Boolean result = Boolean.FALSE;
        // At least one entry is required. With none, the document is never opened and the result
        // is FALSE.
        if (ActivityHelper.lengthOf(params) > 0) {
            try (BufferedSink sink = openSink(documentUri)) {
                // All entries are wrapped in a single backup object and written as one JSON
                // document.
                final PackagesBackup backup = new PackagesBackup(params);
                CommonUtils.toJson(sink, backup);
                sink.flush();
                CommonUtils.closeQuietly(sink);
                result =Boolean.TRUE;
            } catch (final IOException ignore) {
                result = Boolean.FALSE;
                // Failures are logged and surface only as the FALSE result, since this class shows
                // no toast of its own.
                Logger.log(Log.WARN, "WritePackagesDocumentAsyncTask",
                        "An error occurred during export", ignore);
            }
        }

        return result;
    }
}
