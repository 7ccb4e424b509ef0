package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;

import java.util.ArrayList;

/**
 * {@link ArrayAdapter} class that adapts text.
 *
 * @param <T> Text object class
 */
public abstract class TextArrayAdapter<T> extends ArrayAdapter<T>
{
    /**
     * Default layout resource to use for drop down views.
     */
    @LayoutRes
    public int dropDownResource = R.layout.spinner_dropdown_item;

    /**
     * Layout resource.
     */
    @LayoutRes
    public int resource;

    /**
     * Initializes a new instance of the {@link TextArrayAdapter} class.
     *
     * @param context Context
     * @param layoutResId Layout resource
     */
    public TextArrayAdapter(@NonNull final Context context, @LayoutRes final int layoutResId)
    {
        // Starts with an empty growable list; items are added later through the adapter.
        super(context, layoutResId, new ArrayList<>());
        dropDownResource = R.layout.spinner_dropdown_item;
        // Kept here because getView inflates this value, not the layout handed to the superclass.
        // Changing it later affects only views inflated afterwards.
        resource = layoutResId;
    }

    /**
     * Initializes a new instance of the {@link TextArrayAdapter} class.
     *
     * @param context Context
     * @param textObjects Array of text objects to adapt
     * @param layoutResId Layout resource
     */
    public TextArrayAdapter(@NonNull final Context context, @NonNull final ArrayList<T> textObjects, @LayoutRes final int layoutResId)
    {
        super(context, layoutResId, textObjects);
        dropDownResource = R.layout.spinner_dropdown_item;
        resource = layoutResId;
    }

    /**
     * Gets the text for the item at the specified position.
     *
     * @param position Position of the item in the items list
     * @return Item text
     */
    public abstract String getItemText(final int position);

    /**
     * Same binding as getView, but inflates dropDownResource. The text is rewritten on every call,
     * so a recycled view never keeps an earlier position's text.
     */
    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent)
    {
        final ViewHolder holder;

        // Inflate layout if needed
        if(convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(dropDownResource, parent, false);

            holder = new ViewHolder();
            // Both layouts must contain a TextView with id android.R.id.text1. Without it textView
            // stays null and setText throws.
            holder.textView = holder.textView = convertView.findViewById(android.R.id.text1);

            // Recycled views are assumed to carry this tag. A view not inflated here fails the
            // cast or yields a null holder.
            convertView.setTag(holder);
        }
        else
        {
            // Retrieve holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Set text view
        holder.textView.setText(getItemText(position));
        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        final ViewHolder holder;

        // Inflate layout if needed
        if(convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);

            holder = new ViewHolder();
            holder.textView = holder.textView = convertView.findViewById(android.R.id.text1);

            convertView.setTag(holder);
        }
        else
        {
            // Retrieve holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Set text view
        holder.textView.setText(getItemText(position));
        return convertView;
    }

    /**
     * Holder for the item views.
     */
    public static class ViewHolder
    {
        /**
         * Text view.
         */
        public TextView textView;
    }
}
