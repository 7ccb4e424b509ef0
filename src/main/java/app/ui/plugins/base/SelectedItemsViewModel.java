package app.ui.plugins.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.p.a0;
import b.p.r;

import java.util.Collection;
import java.util.HashSet;

/**
 * {@link a0} which holds the selected items.
 */
public class SelectedItemsViewModel extends a0
{
    @Nullable
    public String lastId;

    /**
     * {@link HashSet} of current selected items.
     */
    public final r<HashSet<String>> items;

    /**
     * Empty constructor.
     */
    public SelectedItemsViewModel()
    {
        // The holder starts with an empty set, so there is a selection value before setItems is
        // first called.
        items = new r<>(new HashSet<>());
    }

    /**
     * Gets the current selected items.
     *
     * @return Selected items.
     */
    @NonNull
    public HashSet<String> getItems()
    {
        return items.d();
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
        this.items.k(new HashSet<>(items));
    }
}
