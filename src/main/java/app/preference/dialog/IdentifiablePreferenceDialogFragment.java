package app.preference.dialog;

import app.core.preference.BasePreferenceDialogFragment;
import android.os.Bundle;

import com.dalrimex.preference.IdentifiablePreference;

import app.ui.model.Identifiable;

/**
 * Single-choice dialog for an IdentifiablePreference. selectedIndex indexes both entries and
 * entryValues, and -1 means no listed item is selected.
 */
public class IdentifiablePreferenceDialogFragment extends BasePreferenceDialogFragment
{
    private static final String IDENTIFIABLE_PREF_DIALOG_FRAGMENT_INDEX = "IdentifiablePreferenceDialogFragment.index";

    /**
     * The list of titles to be displayed in the prompt.
     */
    public CharSequence[] entries;

    /**
     * The items matching the entries.
     */
    public Identifiable[] entryValues;

    /**
     * The selected item for the dialog.
     */
    public int selectedIndex;

    public IdentifiablePreferenceDialogFragment()
    {
    }

    /**
     * Called when the dialog is dismissed and should be used to save data to the {@link Preference}.
     *
     * @param positiveResult {@code true} if the dialog was dismissed with a positive button; {@code false} if dismissed
     *                       with a negative button.
     */
    @Override
    public void onDialogClosed(boolean positiveResult)
    {
        // Nothing is saved on a negative result or while selectedIndex is -1. An index past the
        // end of entryValues would throw here.
        if (positiveResult && (selectedIndex >= 0))
        {
            // Get the items from the preference
            Identifiable selectedItem = entryValues[selectedIndex];

            // Validate the selection
            final IdentifiablePreference preference = (IdentifiablePreference)getPreference();
            // A selection the preference rejects leaves its stored item unchanged.
            if (preference.callChangeListener(selectedItem))
            {
                // Save the selection
                preference.setSelectedItem(selectedItem);
            }
        }
    }

    /**
     * Reads the entries and the selected index from the preference, or restores the index from the saved state.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Get the preference
        IdentifiablePreference preference = ((IdentifiablePreference)getPreference());

        // Verify data state
        if ((preference.entryTitles == null) || (null == preference.items))
        {
            // Both arrays are used below, by the lookup loop and by onDialogClosed, so a missing
            // one fails here at creation.
            throw new IllegalStateException("IdentifiablePreference requires an entries array and an entryValues " +
                                            "array.");
        }

        // Intialize selected index once
        if (savedInstanceState == null)
        {
            // Initialize to default value
            // Stays at -1 if the selection isn't in the list.
            int selectedIndex = -1;
            final Identifiable selectedItem = preference.selectedItem;
            final Identifiable[] items = preference.items;

            // If an actual selection is given, try finding its index
            if (selectedItem != null)
            {
                // The scan runs from the end, so if the selected item appears twice the higher
                // index wins. equals is called on each list item, so items must not hold null.
                for (int i = items.length - 1; i >= 0; --i)
                {
                    // Check if it is found
                    if (items[i].equals(selectedItem))
                    {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            this.selectedIndex = selectedIndex;
            this.selectedIndex = selectedIndex;
        }
        else
        {
            // Restore the selected index
            this.selectedIndex = selectedIndex = savedInstanceState.getInt(IDENTIFIABLE_PREF_DIALOG_FRAGMENT_INDEX, 0);
        }

        // Save data
        this.entries = entries = preference.entryTitles;
        // The arrays are read again on every creation, including restores, because only the index
        // is kept in the saved state. They must be the same length, since a position tapped in
        // entries is used to index entryValues.
        this.entryValues = entryValues = preference.items;
    }

    /**
     * Called to retrieve per-instance state from an activity before being killed so that the state can be restored in
     * {@link #onCreate(Bundle)} or {@link #onActivityCreated(Bundle)} (the {@link Bundle} populated by this method will
     * be passed to both).
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the index is saved. onCreate reads it back and falls back to 0 when the key is
        // missing.
        outState.putInt(IDENTIFIABLE_PREF_DIALOG_FRAGMENT_INDEX, selectedIndex);
    }

    /**
     * Prepares the dialog builder to be shown when the preference is clicked.
     *
     * @param builder The dialog builder to be shown.
     */
    @Override
    public void onPrepareDialogBuilder(androidx.appcompat.app.AlertDialog.Builder builder)
    {
        // Set the single selection items
        builder.setSingleChoiceItems(entries, selectedIndex, new IdentifiableClickListener(this));

        // Clear a dialog button; picking an item closes the dialog
        builder.setPositiveButton(null, null);
    }
}
