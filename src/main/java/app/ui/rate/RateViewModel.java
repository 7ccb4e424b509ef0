/*
 * View model for the rate dialog; it only sets the dialog style.
 */
package app.ui.rate;

import app.dialogs.DialogViewModel;

public final class RateViewModel extends DialogViewModel {
    public RateViewModel() {
        style = 17;
    }
}
