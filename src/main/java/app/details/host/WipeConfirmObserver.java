/*
 * Handles the answer to the wipe confirmation dialog. Only the positive button makes the fragment
 * start the wipe operation; any other button is ignored.
 */
package app.details.host;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;
import com.dalrimex.view.Button;

/** Starts the wipe operation */
public final class WipeConfirmObserver implements Observer<Button> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public WipeConfirmObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Button button) {
        if (Button.POSITIVE.equals(button)) {
            fragment.startOperation(Operation.Wipe);
        }
    }
}
