package app.backup.document;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.logging.Logger;

import app.documents.backup.GroupsBackup;

import app.ui.helpers.ActivityHelper;

import app.util2.CommonUtils;

import okio.BufferedSink;

import java.io.IOException;

/**
 * A specific implementation of {@link WriteDocumentTask} that will write a
 * backup of application groups to a document.
 *
 * @see WriteDocumentTask
 */
public final class WriteFavoritesTask
        extends WriteDocumentTask<GroupsBackup, Boolean> {

    /**
     * Constructor used to create a new instance of {@link WriteFavoritesTask}.
     *
     * @param context Context to be used for asynchronously writing document.
     * @param documentUri Document Uri to represent the output backup document.
     */
    public WriteFavoritesTask(@NonNull final Context context,
                              @NonNull final Uri documentUri) {
        super(context, documentUri);
    }

    @SafeVarargs
    @Override
    @Nullable
    public final Boolean writeDocument(
            @NonNull final Uri documentUri, @Nullable final GroupsBackup... params) {
        Boolean result =Boolean.FALSE;
        // Exactly one non-null backup is required. Zero, several or a null one returns FALSE
        // without opening the document, so its existing contents are left as they were.
        if (ActivityHelper.lengthOf(params) == 1 && params[0] != null) {
            try (BufferedSink sink = openSink(documentUri)) {
                CommonUtils.toJson(sink, params[0]);
                sink.flush();
                CommonUtils.closeQuietly(sink);
                // TRUE is set only after the JSON write has returned. Any IOException, including
                // failure to open the document, leaves the result FALSE.
                result =Boolean.TRUE;
            } catch (final IOException ignore) {
                result = Boolean.FALSE;
                Logger.log(Log.WARN,
                        "WriteFavoritesDocumentAsyncTask",
                        "An error occurred during favorites backup", ignore);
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
