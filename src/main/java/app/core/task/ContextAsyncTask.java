package app.core.task;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask that holds its Context weakly and posts its outcome to {@link #result}.
 */
public abstract class ContextAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public final MutableLiveData<Result> result = new MutableLiveData<>();

    /**
     * Posted on the main thread when the task starts.
     */
    public final MutableLiveData<Void> started = new MutableLiveData<>();

    private final WeakReference<Context> contextReference;

    public ContextAsyncTask(@NonNull final Context context) {
        contextReference = new WeakReference<>(context);
    }

    @Nullable
    public Context getContext() {
        return contextReference.get();
    }

    @NonNull
    public Context requireContext() {
        final Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Context is no longer available");
        }
        return context;
    }

    @Override
    protected void onPreExecute() {
        started.setValue(null);
    }

    @Override
    protected final void onPostExecute(final Result value) {
        onResult(value);
    }

    /**
     * Called on the main thread with the task's outcome; posts it to {@link #result}.
     */
    public void onResult(@Nullable final Result value) {
        result.setValue(value);
    }
}
