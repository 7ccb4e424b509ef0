package app.ui.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.ui.model.Identifiable;

import java.util.ArrayList;

/**
 * {@link android.widget.ArrayAdapter} class that adapts {@link Identifiable} objects.
 *
 * @param <T> Item type
 */
public class ItemArrayAdapter<T extends Identifiable> extends TextArrayAdapter<T>
{
    /**
     * Initializes a new instance of the {@link ItemArrayAdapter} class.
     *
     * @param context Context the context
     * @param items Array of items
     * @param layoutResId Layout resource
     */
    public ItemArrayAdapter(@NonNull final Context context, @NonNull final ArrayList<T> items, @LayoutRes final int layoutResId)
    {
        super(context, items, layoutResId);
    }

    /**
     * Gets the text for the item at the specified position.
     *
     * @param position Position of the item in the items list
     * @return Item text
     */
    @Override
    public String getItemText(final int position)
    {
        final T item = getItem(position);
        // A null element is reported as an invalid position instead of being asked for its text.
        if(item != null)
        {
            return item.getName(getContext());
        }
        else
        {
            throw new IllegalArgumentException("Invalid position");
        }
    }

    @Override
    public long getItemId(int i)
    {
        // Returns the item's own id instead of its position, so an id stays with its item when the
        // list is reordered or filtered.
        final T item = getItem(i);
        if (item != null)
        {
            return item.getId();
        }
        else
        {
            throw new IllegalArgumentException("Invalid position");
        }
    }
}
