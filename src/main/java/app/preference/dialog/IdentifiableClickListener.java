/*
 * Handles a tap on a single-choice item by storing its index on the fragment, reporting a
 * positive-button press and then dismissing the dialog.
 */
package app.preference.dialog;

import android.content.DialogInterface;

public final class IdentifiableClickListener implements DialogInterface.OnClickListener
{
    public IdentifiablePreferenceDialogFragment fragment;

    public IdentifiableClickListener(IdentifiablePreferenceDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        fragment.selectedIndex = which;
        fragment.selectedIndex = which;
        // Comes after the index is stored, so the fragment sees the new pick.
        fragment.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
        dialogInterface.dismiss();
    }
}
