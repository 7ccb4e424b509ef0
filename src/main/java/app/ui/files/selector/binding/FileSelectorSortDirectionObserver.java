/*
 * Writes each non-null sort direction into the fragment's FileSortState and then re-submits the
 * adapter's current items through submitFiles. Null values change nothing.
 */
package app.ui.files.selector.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.selector.FileSelectorFragment;
import com.dalrimex.models.SortDirection;

import app.core.filesort.FileSortState;

public final class FileSelectorSortDirectionObserver implements Observer
{
	public FileSelectorFragment fragment;

	public FileSelectorSortDirectionObserver(FileSelectorFragment fragment)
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
			// Only the direction is replaced; the sort key already held by the shared state is
			// kept for the re-submit.
			comparator.sortDirection = newSortDirection;
			fragment.submitFiles(fragment.adapter.items);
		}
	}
}
