package app.backup.document;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.logging.Logger;

import app.documents.backup.OperationsBackup;

import app.data.HistoryEntry;

import app.ui.helpers.ActivityHelper;

import app.util2.CommonUtils;

import okio.BufferedSink;

import java.io.IOException;

/**
 * A specific implementation of {@link WriteDocumentTask} that will write a
 * list of history operations to a document.
 *
 * @see WriteDocumentTask
 */
public final class WriteHistoryTask
        extends WriteDocumentTask<HistoryEntry, Boolean> {

    /**
     * Constructor used to create a new instance of {@link WriteHistoryTask}.
     *
     * @param context Context to be used for asynchronously writing document.
     * @param documentUri Document Uri to represent the output backup document.
     */
    public WriteHistoryTask(@NonNull final Context context,
                            @NonNull final Uri documentUri) {
        super(context, documentUri);
    }

    @SafeVarargs
    @Override
    @Nullable
    public final Boolean writeDocument(
            @NonNull final Uri documentUri,
            @Nullable final HistoryEntry... params) {
        Boolean result = Boolean.FALSE;
        // At least one entry is required. With none, the document is never opened and FALSE
        // results, which onResult reports as a backup failure.
        if (ActivityHelper.lengthOf(params) > 0) {
            try (BufferedSink sink = openSink(documentUri)) {
                // All entries are wrapped in a single backup object and written as one JSON
                // document.
                final OperationsBackup backup = new OperationsBackup(params);
                CommonUtils.toJson(sink, backup);
                sink.flush();
                CommonUtils.closeQuietly(sink);
                // TRUE is set only after the JSON write has returned. Any IOException, including
                // failure to open the document, leaves the result FALSE.
                result =Boolean.TRUE;
            } catch (final IOException ignore) {
                result = Boolean.FALSE;
                Logger.log(Log.WARN,
                        "WriteHistoryDocumentAsyncTask",
                        "An error occurred during backup", ignore);
            }
        }

        return result;
    }

    @Override
    public void onResult(@Nullable final Boolean result) {
        final Context context = getContext();
        if (context != null) {
            final int msgResId;
            // A null result counts as a failure.
            if (result != null && result) {
                msgResId = R.string.backup_success;

            } else {
                msgResId = R.string.backup_failure;
            }

            final Toast toast = Toast.makeText(
                    context, msgResId, Toast.LENGTH_LONG);
            toast.show();
        }

        // The result is posted whether or not a context remained for the toast, so observers
        // always receive the outcome.
        this.result.setValue(result);
    }
}
