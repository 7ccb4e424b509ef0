/*
 * Holds the package name whose launcher activities the launch dialog lists.
 */
package app.ui.launch;

import app.dialogs.DialogViewModel;

public final class LaunchActivityViewModel extends DialogViewModel {
    public String packageName;

    public LaunchActivityViewModel() {
        style = 11;
    }
}
