/*
 * A preference that holds one choice from an array of Identifiable items and stores the chosen
 * item's integer id. setItems supplies the items and builds their display titles.
 * selectItemByValue maps a persisted or restored id to an item, and setSelectedItem stores that
 * item, persists its id and notifies dependents and listeners. A shared summary provider shows the
 * chosen item's name. When the preference is not persistent, the id is carried through instance
 * state instead.
 */
package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import app.ui.model.Identifiable;

import androidx.core.content.res.TypedArrayUtils;

import com.dalrimex.appmanager.samsung_20201030.R;

public class IdentifiablePreference extends DialogPreference {

    // MODEL
    // ==========

    /**
     * The selected item model.
     */
    public Identifiable selectedItem;

    /**
     * The titles of the items.
     */
    public String[] entryTitles = new String[0];

    /**
     * The items.
     */
    public Identifiable[] items = new Identifiable[0];

    // CONSTRUCTORS
    // ==========

    public IdentifiablePreference(Context context) {
        this(context, null);
    }

    public IdentifiablePreference(Context context, AttributeSet attrs) {
        // Resolves the library's dialogPreferenceStyle attribute and falls back to the platform
        // attribute when the theme does not define it.
        this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle,
            android.R.attr.dialogPreferenceStyle));
    }

    public IdentifiablePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IdentifiablePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The provider keeps no per-preference fields, so one lazily created instance is shared by
        // every IdentifiablePreference.
        if (IdentifiableSummaryProvider.instance == null) {
            IdentifiableSummaryProvider.instance = new IdentifiableSummaryProvider();
        }

        // Use the custom IdentifiableSummaryProvider
        setSummaryProvider(IdentifiableSummaryProvider.instance);
    }

    // OVERRIDE
    // =======

    @Nullable
    @Override
    public Object onGetDefaultValue(@NonNull TypedArray a, int index) {
        // The XML default is read as an int, and it is 0 when the attribute holds no value.
        return a.getInt(index, 0);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Parcelable state) {

        // A plain super state arrives here when onSaveInstanceState returned it unchanged, which
        // happens for a persistent preference or when nothing was selected, so it is passed
        // straight to the superclass.
        if (!state.getClass().equals(IdentifiableSavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        IdentifiableSavedState savedState = (IdentifiableSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The saved id is restored only if it is still among items, so setItems must have run
        // first; otherwise the array is empty and nothing is selected.
        selectItemByValue(savedState.value);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {

        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its id from storage in onSetInitialValue, and with no
        // selection there is no id to keep, so the extra state is written only in the remaining
        // case.
        if (isPersistent() || selectedItem == null) {
            return superState;
        }

        IdentifiableSavedState savedState = new IdentifiableSavedState(superState);
        savedState.value = selectedItem.getId();

        return savedState;
    }

    @Override
    public void onSetInitialValue(@Nullable Object defaultValue) {
        // The default goes through toString and parseInt, so the Integer from onGetDefaultValue
        // works. For example, a default of 3 with nothing stored selects id 3 through
        // getPersistedInt(3). A non-numeric default throws NumberFormatException.
        final int value = (defaultValue == null) ? 0 : Integer.parseInt(defaultValue.toString());
        selectItemByValue(getPersistedInt(value));
    }

    // GETTERS/SETTERS
    // ==========

    /**
     * Sets the array of identifiable objects.
     */
    public <T extends Identifiable> void setItems(@NonNull T[] items) {
        // The given array is kept as is and not copied. Titles are computed once here, so later
        // changes to item names do not show in entryTitles.
        this.items = items;

        // Create the entry titles from the identifiable item names
        entryTitles = new String[this.items.length];
        for (int i = 0; i < this.items.length; i++) {
            entryTitles[i] = this.items[i].getName(getContext());
        }
    }

    /**
     * Selects an item by its value.
     */
    public void selectItemByValue(int value) {

        // Find the first matching value
        Identifiable selectedItem = null;
        // A linear scan: with duplicate ids the first match wins, and with no match the current
        // selection stays unchanged.
        for (Identifiable item : items) {
            if (item.getId() == value) {
                selectedItem = item;
                break;
            }
        }

        // We found the value, so set that as the selected item
        if (selectedItem != null) {
            setSelectedItem(selectedItem);
        }
    }

    /**
     * Sets the selected identifiable item.
     */
    public void setSelectedItem(@NonNull Identifiable item) {

        // Display may have changed
        final boolean canDisplay = shouldDisableDependents();
        // shouldDisableDependents() is compared before and after so notifyDependencyChange()
        // runs only when its result changes.
        selectedItem = item;
        // The id is written to storage only when the preference persists. For example, choosing an
        // item with id 5 stores 5 under the preference key.
        persistInt(item.getId());

        final boolean canDisplayNow = shouldDisableDependents();
        if (canDisplayNow != canDisplay) {
            notifyDependencyChange(canDisplayNow);
        }

        // notifyChanged makes the preference rebind, which lets the summary provider show the new
        // item's name.
        notifyChanged();
    }

    // INNER CLASS
    // ==========

    /**
     * A summary provider for {@link IdentifiablePreference} that
     * returns the name of the selected item.
     */
    public static final class IdentifiableSummaryProvider
            implements Preference.SummaryProvider {

        public static IdentifiableSummaryProvider instance;

        @Override
        public CharSequence provideSummary(@NonNull Preference preference) {

            // The cast expects the provider to be set on an IdentifiablePreference, as the
            // constructor does. With nothing selected the summary is an empty string.
            IdentifiablePreference typePreference = (IdentifiablePreference) preference;
            Identifiable visibility = typePreference.selectedItem;

            return (visibility == null) ?
                    "" : visibility.getName(typePreference.getContext());
        }
    }

    // INNER CLASS
    // ==========

    /**
     * The {@link Parcelable} component of the state of a {@link IdentifiablePreference}.
     */
    public static class IdentifiableSavedState extends Preference.BaseSavedState {

        public static Creator<IdentifiableSavedState> CREATOR;

        public int value;

        static {
            // Android uses this creator to rebuild the state from a Parcel, and it does so through
            // the Parcel constructor below.
            CREATOR = new Creator() {
                public IdentifiableSavedState createFromParcel(Parcel in) {
                    return new IdentifiableSavedState(in);
                }

                public IdentifiableSavedState[] newArray(int size) {
                    return new IdentifiableSavedState[size];
                }
            };
        }

        public IdentifiableSavedState(Parcel parcel) {
            super(parcel);
            // The id is read after the super state, in the same order that writeToParcel writes
            // it. Changing one side without the other would misread the parcel.
            value = parcel.readInt();
        }

        public IdentifiableSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            super.writeToParcel(dest, flags);
            dest.writeInt(value);
        }
    }
}
