/*
 * Handles the answer to the uninstall confirmation dialog. Only the positive button starts the
 * uninstall operation through the fragment; any other button does nothing.
 */
package app.details.host;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;
import com.dalrimex.view.Button;

/** Starts the uninstall operation */
public final class UninstallConfirmObserver implements Observer<Button> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public UninstallConfirmObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Button button) {
        if (Button.POSITIVE.equals(button)) {
            fragment.startOperation(Operation.Uninstall);
        }
    }
}
