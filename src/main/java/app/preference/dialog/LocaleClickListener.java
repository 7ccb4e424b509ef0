/*
 * Turns a tap on a locale list item into a confirmed choice: it records the tapped index, forwards
 * a positive-button press and closes the dialog.
 */
package app.preference.dialog;

import android.content.DialogInterface;

public final class LocaleClickListener implements DialogInterface.OnClickListener
{
    public LocalePreferenceDialogFragment fragment;

    public LocaleClickListener(LocalePreferenceDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        fragment.selectedIndex = which;
        fragment.selectedIndex = which;
        // Ordered after the index write, so the fragment reads the tapped position.
        fragment.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
        dialogInterface.dismiss();
    }
}
