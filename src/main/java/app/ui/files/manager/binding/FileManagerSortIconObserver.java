/*
 * Sets the sort button's icon to the resource that each non-null sort direction supplies through
 * getIconResource. A null direction leaves the current icon in place.
 */
package app.ui.files.manager.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;
import com.dalrimex.models.SortDirection;

public final class FileManagerSortIconObserver implements Observer
{
	public FileManagerActivity activity;

	public FileManagerSortIconObserver(FileManagerActivity activity)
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
