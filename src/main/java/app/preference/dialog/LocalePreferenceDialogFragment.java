package app.preference.dialog;

import app.core.preference.BasePreferenceDialogFragment;
import android.os.Bundle;

import com.dalrimex.preference.LocalePreference;

import app.core.model.LocaleEntry;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Single-choice dialog for a LocalePreference. selectedIndex indexes both entries and
 * localeEntries, and -1 means the current locale is not listed.
 */
public class LocalePreferenceDialogFragment extends BasePreferenceDialogFragment
{
    private static final String LOCALE_PREF_DIALOG_FRAGMENT_INDEX = "LocalePreferenceDialogFragment.index";

    /**
     * The list of titles to be displayed in the prompt.
     */
    public CharSequence[] entries;

    /**
     * The locale entries matching the titles.
     */
    public ArrayList<LocaleEntry> localeEntries;

    /**
     * The selected item for the dialog.
     */
    public int selectedIndex;

    /**
     * Creates a new instance of the {@link LocalePreferenceDialogFragment} class.
     */
    public LocalePreferenceDialogFragment()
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
        // end of localeEntries would throw here.
        if (positiveResult && (selectedIndex >= 0))
        {
            // Get the items from the preference
            Locale selectedItem = localeEntries.get(selectedIndex).locale;

            // Validate the selection
            final LocalePreference preference = (LocalePreference)getPreference();
            // A locale the preference rejects leaves its current locale unchanged.
            if (preference.callChangeListener(selectedItem))
            {
                // Save the selection
                preference.setLocale(selectedItem);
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
        LocalePreference preference = ((LocalePreference)getPreference());

        // Verify data state
        if ((preference.entryTitles == null) || (null == preference.localeEntries))
        {
            // Both lists are used below, by the lookup loop and by onDialogClosed, so a missing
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
            final Locale selectedItem = preference.locale;
            final ArrayList<LocaleEntry> localeEntries = preference.localeEntries;

            // If an actual selection is given, try finding its index
            if (selectedItem != null)
            {
                // The scan runs from the end, so if a locale appears twice the higher index wins.
                // equals is called on each entry's locale, so no entry may hold a null locale.
                for (int i = localeEntries.size() - 1; i >= 0; --i)
                {
                    // Check if it is found
                    if (localeEntries.get(i).locale.equals(selectedItem))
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
            this.selectedIndex = selectedIndex = savedInstanceState.getInt(LOCALE_PREF_DIALOG_FRAGMENT_INDEX, 0);
        }

        // Save data
        this.entries = entries = preference.entryTitles;
        // The titles and entries are read again on every creation, including restores, because
        // only the index is kept in the saved state. Both must have the same length and order,
        // since a position tapped in entries indexes localeEntries.
        this.localeEntries = localeEntries = preference.localeEntries;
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
        outState.putInt(LOCALE_PREF_DIALOG_FRAGMENT_INDEX, selectedIndex);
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
        builder.setSingleChoiceItems(entries, selectedIndex, new LocaleClickListener(this));

        // Clear a dialog button; picking an item closes the dialog
        builder.setPositiveButton(null, null);
    }
}
