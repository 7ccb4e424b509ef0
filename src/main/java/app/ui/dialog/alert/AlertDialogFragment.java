/*
 * Builds a Material alert dialog whose message comes from an AlertViewModel. onCreateDialog takes
 * a builder from the base class, lets subclasses change it through the prepareDialog hook, then
 * creates the dialog. configureBuilder adds the message on top of the base configuration.
 */
package app.ui.dialog.alert;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.dialogs.BaseDialogFragment;
import app.util2.CommonUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AlertDialogFragment<T extends AlertViewModel> extends BaseDialogFragment<T> {

    /**
     * Final, so each subclass keeps the same order: base builder first, then prepareDialog, then
     * create.
     */
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = createDialogBuilder();
        prepareDialog(builder);
        return builder.create();
    }

    @NonNull
    @Override
    public String getLogTag() {
        return "AlertDialogFragment";
    }

    /**
     * Empty hook that subclasses override to change the builder before the dialog is created.
     */
    public void prepareDialog(@NonNull final MaterialAlertDialogBuilder builder) {

    }

    @NonNull
    @Override
    public final MaterialAlertDialogBuilder configureBuilder(@NonNull final MaterialAlertDialogBuilder builder) {
        super.configureBuilder(builder);
        final String message = viewModel.message;
        // When isEmptyOrBlank reports the message empty or blank, setMessage is skipped and the
        // builder keeps whatever the base configuration set.
        if (!CommonUtils.isEmptyOrBlank(message)) builder.setMessage(message);
        return builder;
    }
}
