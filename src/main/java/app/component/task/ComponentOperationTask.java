/*
 * Base for background jobs that apply one ComponentOperation: subclasses implement applyOperation,
 * and doInBackground runs it off the main thread. The outcome is stored in succeeded, which is
 * also returned as the task result.
 */
package app.component.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.listeners.DialogButtonListener;
import app.logging.Logger;
import app.model.entry.ComponentOperation;

import java.lang.ref.WeakReference;

public abstract class ComponentOperationTask extends AsyncTask implements DialogButtonListener {

    /**
     * The component operation to apply with the task.
     */
    public ComponentOperation item;

    /**
     * A value indicating whether the operation was successful.
     */
    public boolean succeeded;

    public ComponentOperationTask(Context context, ComponentOperation operation) {
        this.item = this.item = operation;
        new WeakReference<>(context);
    }

    /**
     * Applies the operation.
     */
    public abstract boolean applyOperation(ComponentOperation componentOperation);

    @Override
    public Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        try {
            // An exception from applyOperation is logged as a warning and not rethrown, so
            // succeeded keeps its earlier value (false on a fresh task) and the task reports
            // failure.
            this.succeeded = this.succeeded = applyOperation(this.item);
        } catch (Exception e) {
            Logger.log(Log.WARN, "KnoxComponentOperationTask", "Unhandled exception while processing operation", e);
        }
        return this.succeeded;
    }
}
