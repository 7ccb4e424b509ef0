/*
 * Holds the text an alert dialog shows. AlertDialogFragment reads message directly, while the
 * setters write the title and button labels into fields inherited from DialogViewModel.
 */
package app.ui.dialog.alert;

import app.dialogs.DialogViewModel;

@SuppressWarnings("unused")
public class AlertViewModel extends DialogViewModel {

    public String message;

    public void setTitle(final String title) {
        titleText = title;
    }

    public void setPositiveLabel(final String text) {
        positiveButtonText = text;
    }

    public void setNegativeLabel(final String text) {
        negativeButtonText = text;
    }
}
