/*
 * Sets the sort button's icon from getIconResource of each non-null sort direction. A null
 * direction keeps the icon that is already shown.
 */
package app.ui.files.selector.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.selector.FileSelectorActivity;
import com.dalrimex.models.SortDirection;

public final class FileSelectorSortIconObserver implements Observer
{
	public FileSelectorActivity activity;

	public FileSelectorSortIconObserver(FileSelectorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object o)
	{
		final SortDirection newSortDirection = (SortDirection) o;
		if (newSortDirection != null)
		{
			activity.binding.sortButton.setIconResource(newSortDirection.getIconResource());
		}
	}
}
