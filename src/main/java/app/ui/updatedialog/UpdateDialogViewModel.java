package app.ui.updatedialog;

import app.ui.dialog.alert.AlertViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * View model for the update prompt. UpdateDialogProvider fills its fields, and prepared records
 * that this has been done, so it is done only once.
 */
public final class UpdateDialogViewModel extends AlertViewModel {

    /**
     * Flag to indicate whether the update is required for the app to run.
     */
    public boolean required;

    /**
     * Flag to indicate whether the required values have been loaded.
     */
    public AtomicBoolean prepared = new AtomicBoolean();

    /**
     * Initializes a new instance of the {@link UpdateDialogViewModel} class.
     */
    public UpdateDialogViewModel() {
        style = 20;
    }

    @Override
    public void setPositiveLabel(String positiveLabel) {
        this.positiveButtonText = positiveLabel;
    }

    @Override
    public void setNegativeLabel(String negativeLabel) {
        this.negativeButtonText = negativeLabel;
    }

    @Override
    public void setTitle(String title) {
        this.titleText = title;
    }
}
