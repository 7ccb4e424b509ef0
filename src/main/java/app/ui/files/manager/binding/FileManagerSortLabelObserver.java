/*
 * Sets the sort button's text to the label that each non-null FileSortBy returns for the activity.
 * A null value leaves the existing text unchanged.
 */
package app.ui.files.manager.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;
import com.dalrimex.io.FileSortBy;

public final class FileManagerSortLabelObserver implements Observer
{
	public FileManagerActivity activity;

	public FileManagerSortLabelObserver(FileManagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object o)
	{
		final FileSortBy selectedFilter = (FileSortBy) o;
		if (selectedFilter != null)
		{
			activity.binding.sortButton.setText(selectedFilter.getLabel(activity));
		}
	}
}
