/*
 * Reacts to a dialog button choice: a positive button starts ComponentOperationService for the
 * given activity with the single stored operation, and any other button is ignored.
 */
package app.ui.history;

import androidx.lifecycle.Observer;

import androidx.fragment.app.FragmentActivity;

import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.view.Button;

import app.model.entry.ComponentOperation;

import java.util.ArrayList;

public final class ConfirmOperationObserver implements Observer {

    public FragmentActivity activity;
    public ComponentOperation operation;

    public ConfirmOperationObserver(final FragmentActivity activity,
                                    final ComponentOperation operation) {
        super();

        this.activity = activity;
        this.operation = operation;
    }

    @Override
    public final void onChanged(final Object param) {
        final Button button = (Button) param;
        if (Button.POSITIVE.equals(button)) {
            // The service takes a list, so the one operation is wrapped in a list of capacity one.
            final ArrayList<ComponentOperation> operations = new ArrayList<>(1);
            operations.add(operation);
            ComponentOperationService.start(activity, operations);
        }
    }
}
