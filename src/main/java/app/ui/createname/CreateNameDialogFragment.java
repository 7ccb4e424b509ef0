/*
 * Reads a name from the dialog's text field and, when the positive button is pressed, stores it as
 * a new Group through GroupRepository. The id returned by the insert is then published on the view
 * model's createdId event. prepareDialog creates the repository, so it must run before any press
 * reaches onButtonPressed.
 */
package app.ui.createname;

import com.dalrimex.view.Button;

import app.data.Group;
import app.data.GroupRepository;
import app.ui.activity.BaseApplication;
import app.ui.dialog.edittext.EditTextDialogFragment;
import app.util2.CommonUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CreateNameDialogFragment extends EditTextDialogFragment<CreateNameViewModel> {
    public GroupRepository useCase;

    @Override
    public void onButtonPressed(final Button button) {
        final CreateNameViewModel viewModel = this.viewModel;
        final String name = viewModel.getText();

        // An empty or blank name is dropped without notice, but the base button handling below
        // still runs.
        if (Button.POSITIVE.equals(button) && !CommonUtils.isEmptyOrBlank(name)) {
            final Long id = useCase.insertGroup(new Group(viewModel.itemId, name));
            // With a null id nothing is published, so createdId observers see only inserts that
            // returned an id.
            if (id != null)
                viewModel.createdId.setValue(id);
        }

        super.onButtonPressed(button);
    }

    @Override
    public void prepareDialog(final MaterialAlertDialogBuilder dialog) {
        useCase = new GroupRepository(BaseApplication.instance);
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }
}
