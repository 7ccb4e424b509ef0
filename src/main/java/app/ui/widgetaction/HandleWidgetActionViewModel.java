/*
 * Dialog view model for the widget-action dialog; it only sets the dialog style.
 */
package app.ui.widgetaction;

import app.dialogs.DialogViewModel;

public final class HandleWidgetActionViewModel extends DialogViewModel {
    public HandleWidgetActionViewModel() {
        style = 9;
    }
}
