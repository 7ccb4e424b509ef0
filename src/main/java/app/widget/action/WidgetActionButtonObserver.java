/*
 * Turns dialog button presses on the widget action screen into work: an action button records the
 * chosen action in the activity's view model and runs it, while the third button closes the
 * activity.
 */
package app.widget.action;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.settings.WidgetAction;
import com.dalrimex.appmanager.ui.widget.action.HandleWidgetActionActivity;
import com.dalrimex.view.Button;

public final class WidgetActionButtonObserver implements Observer {

    public HandleWidgetActionActivity activity;

    public WidgetActionButtonObserver(HandleWidgetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        HandleWidgetActionActivity activity = this.activity;
        Button button = (Button) o;
        int ordinal = button.ordinal();
        // Ordinals 1 and 2 lead to an action, ordinal 3 finishes the activity, and any other
        // ordinal is ignored.
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 3) {
                activity.finish();
            }
        } else {
            WidgetActionViewModel viewModel = activity.viewModel;
            WidgetAction action;
            // NEGATIVE maps to Disable and the other action button to Enable; the action has to be
            // stored before executeAction runs.
            if (Button.NEGATIVE == button) {
                action = WidgetAction.Disable;
            } else {
                action = WidgetAction.Enable;
            }
            viewModel.action = action;
            activity.executeAction();
        }
    }

}
