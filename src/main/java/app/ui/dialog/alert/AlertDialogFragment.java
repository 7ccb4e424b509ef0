package app.ui.dialog.alert;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.dialogs.BaseDialogFragment;
import app.util2.CommonUtils;
import d.c.a.d.p.b_2;

/**
 * Alert dialog whose message comes from the view model; subclasses customise it only through
 * prepareDialog.
 */
public class AlertDialogFragment<T extends AlertViewModel> extends BaseDialogFragment<T> {

    @Override
    public final Dialog h(final Bundle savedInstanceState) {
        final b_2 builder = createDialogBuilder();
        // Runs before the dialog is built, so subclass changes take effect.
        prepareDialog(builder);
        return builder.a();
    }

    @NonNull
    @Override
    public String getLogTag() {
        return "AlertDialogFragment";
    }

    public void prepareDialog(@NonNull final b_2 builder) {

    }

    @NonNull
    @Override
    public final b_2 configureBuilder(@NonNull final b_2 builder) {
        super.configureBuilder(builder);
        final String message = viewModel.message;
        // A null or blank message is skipped, leaving whatever the base configureBuilder set.
        if (!CommonUtils.isEmptyOrBlank(message)) builder.a.f = message;
        return builder;
    }
}
