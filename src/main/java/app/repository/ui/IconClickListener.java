package app.repository.ui;

import android.view.View;

import lombok.RequiredArgsConstructor;

/**
 * Passes an icon click on to the adapter for the item of the view holder.
 */
@RequiredArgsConstructor
public final class IconClickListener implements View.OnClickListener
{
    public final ComponentAdapter.ComponentViewHolder viewHolder;

    /**
     * This only selects the holder's item. It never deselects it.
     */
    @Override
    public void onClick(final View v)
    {
        ((ComponentAdapter) viewHolder.adapter).selectId(viewHolder.getItemId());
    }
}
