package app.backup.document;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.task.ContextAsyncTask;

import okio.Okio;

import okio.BufferedSink;

import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * An abstract {@link android.os.AsyncTask} that is used to perform operations
 * of writing to an output document.
 *
 * <p> This class requires that a {@link Uri} to represent the document that
 * should be written to is specified in the constructor and is the holder for a
 * {@link Context} reference to allow for write operations to occur
 * asynchronously.
 *
 * @param <Params> Type used to represent the set of object(s) that should
 * be processed by this {@link WriteDocumentTask}.
 * @param <Result> Type specific to every {@link WriteDocumentTask} that
 * determines what the result of all the write operations are as determined by
 * {@link #writeDocument}.
 *
 * @see ContextAsyncTask
 */
public abstract class WriteDocumentTask<Params, Result>
        extends ContextAsyncTask<Params, Void, Result> {

    /**
     * Value that represents the Uri of the document that should be written to.
     */
    public Uri documentUri;

    /**
     * Default constructor to create a new instance to initiate an operation
     * to write document contents.
     *
     * @param context Context to be used for asynchronously writing document.
     * @param documentUri Uri of the document whose document should be written.
     */
    public WriteDocumentTask(@NonNull final Context context,
                             @NonNull final Uri documentUri) {
        super(context);
        // The target is kept in a public field and read only when doInBackground runs. Reassigning
        // it before the task executes changes which document is written.
        this.documentUri = documentUri;
    }

    @SafeVarargs
    @Override
    @Nullable
    public final Result doInBackground(@Nullable final Params... params) {
        // Params arrive exactly as passed to execute, possibly empty or null. Each writeDocument
        // must therefore validate them itself.
        return writeDocument(documentUri, params);
    }

    /**
     * Method that should be overridden in subclass instances of {@link
     * WriteDocumentTask} to perform actual write operations to the output
     * document Uri.
     *
     * @param documentUri Uri of the document which should be written to.
     * @param params An array containing objects to be processed by {@link
     * WriteDocumentTask} instances.
     * @return Result for {@link WriteDocumentTask} instances.
     */
    @Nullable
    public abstract Result writeDocument(
            @NonNull final Uri documentUri, @NonNull final Params... params);

    /**
     * Helper method to open an output sink for the specified document defined
     * by {@code documentUri}.
     *
     * @param documentUri Uri of the document whose document should be written.
     * @return {@link BufferedSink} used to write document.
     * @throws FileNotFoundException If there was an issue accessing the output
     * document.
     */
    @NonNull
    public final BufferedSink openSink(@NonNull final Uri documentUri)
            throws FileNotFoundException {
        // If the document cannot be opened, this throws FileNotFoundException. That is an
        // IOException, so the subclasses' IOException handlers report it as a failed write.
        final OutputStream stream =
                requireContext().getContentResolver().openOutputStream(
                        documentUri, "wt");
        // The caller owns the returned sink and is responsible for closing it.
        return Okio.buffer(Okio.sink(stream));
    }
}
