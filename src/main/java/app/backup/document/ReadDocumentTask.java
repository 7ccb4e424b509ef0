package app.backup.document;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.core.task.ContextAsyncTask;

import okio.Okio;

import okio.BufferedSource;

import java.io.FileNotFoundException;

/**
 * An abstract {@link android.os.AsyncTask} to be used to perform operations of
 * reading an input document and returning some object of {@link Result}.
 *
 * @param <Result> Type specific to every {@link ReadDocumentTask} that
 * determines what object should be returned from {@link #doInBackground}.
 *
 * @see ContextAsyncTask
 */
public abstract class ReadDocumentTask<Result>
        extends ContextAsyncTask<Uri, Void, Result> {

    /**
     * Default constructor to create a new instance to initiate an operation to
     * read the contents of a document.
     *
     * @param context Context to be used for asynchronously reading document.
     */
    public ReadDocumentTask(@NonNull final Context context) {
        super(context);
    }

    /**
     * Helper method to read the contents of a document as defined by a supplied
     * {@code documentUri}.
     *
     * @param documentUri Uri of the document whose document should be read.
     * @return {@link BufferedSource} used to read document.
     * @throws FileNotFoundException If there was an issue accessing the input
     * document.
     */
    @NonNull
    public final BufferedSource readDocument(@NonNull final Uri documentUri)
            throws FileNotFoundException {
        // The caller owns the returned source and must close it; each read task does so with
        // try-with-resources. If the provider cannot open the Uri, this throws
        // FileNotFoundException instead of returning a source.
        return Okio.buffer(Okio.source(
                requireContext().getContentResolver().openInputStream(documentUri)));
    }
}
