/*
 * Stores each non-null sort direction on the fragment's FileSortState and re-submits the adapter's
 * current items through sortAndSubmit. Null values change nothing.
 */
package app.ui.files.manager.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.manager.FileManagerFragment;
import com.dalrimex.models.SortDirection;

import app.core.filesort.FileSortState;

public final class FileManagerSortDirectionObserver implements Observer
{
	public FileManagerFragment fragment;

	public FileManagerSortDirectionObserver(FileManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object o)
	{
		final SortDirection newSortDirection = (SortDirection) o;
		if (newSortDirection != null)
		{
			final FileSortState comparator = fragment.comparator;
			// Only the direction is replaced, so the sort key already on the shared state stays as
			// it was for the re-submit that follows.
			comparator.sortDirection = newSortDirection;
			fragment.sortAndSubmit(fragment.adapter.items);
		}
	}
}
