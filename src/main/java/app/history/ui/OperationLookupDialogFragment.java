/*
 * Dialog that reads a text entry. On the positive button with non-blank text, it inserts a group
 * through GroupRepository and posts the new id on the view model's selection event. prepareDialog
 * must run before any button press, because that is where the repository is created.
 */
package app.history.ui;

import androidx.annotation.NonNull;

import com.dalrimex.view.Button;

import app.data.GroupRepository;
import app.ui.activity.BaseApplication;
import app.ui.dialog.edittext.EditTextDialogFragment;
import app.util2.CommonUtils;

/**
 * Represents the {@link DialogFragment} that creates group of operations.
 */
public final class OperationLookupDialogFragment extends EditTextDialogFragment<OperationLookupViewModel> {

    public GroupRepository repository;

    @Override
    public void onButtonPressed(@NonNull final Button button) {
        final String text = viewModel.getText();
        if (Button.POSITIVE.equals(button) && !CommonUtils.isEmptyOrBlank(text)) {
            // A null id posts no selection, so observers receive no event. Every button press
            // still reaches the base handling.
            final Long id = repository.insertGroup(text);
            if (id != null) {
                viewModel.selection.setValue(id);
            }
        }
        super.onButtonPressed(button);
    }

    @Override
    public void prepareDialog(@NonNull final com.google.android.material.dialog.MaterialAlertDialogBuilder builder) {
        this.repository = new GroupRepository(BaseApplication.instance);
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }
}
