package app.ui.plugins.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Collection;
import java.util.HashSet;

/**
 * {@link ViewModel} which holds the selected items.
 */
public class SelectedItemsViewModel extends ViewModel
{
    @Nullable
    public String lastId;

    /**
     * {@link HashSet} of current selected items.
     */
    public final MutableLiveData<HashSet<String>> items;

    /**
     * Empty constructor.
     */
    public SelectedItemsViewModel()
    {
        // The holder starts with an empty set, so there is a selection value before setItems is
        // first called.
        items = new MutableLiveData<>(new HashSet<>());
    }

    /**
     * Gets the current selected items.
     *
     * @return Selected items.
     */
    @NonNull
    public HashSet<String> getItems()
    {
        return items.getValue();
    }

    /**
     * Sets the specified items as selected.
     *
     * @param items Items to select.
     */
    public void setItems(Collection<String> items)
    {
        // Copies into a new HashSet, so later changes to the caller's collection don't affect the
        // selection and duplicates collapse; a null collection throws NullPointerException.
        this.items.setValue(new HashSet<>(items));
    }
}
