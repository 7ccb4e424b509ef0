package app.ui.files.manager.binding;

import b.p.s;

import com.dalrimex.appmanager.ui.files.manager.FileManagerFragment;
import com.dalrimex.models.SortDirection;

import app.core.filesort.FileSortState;

public final class FileManagerSortDirectionObserver implements s
{
	public FileManagerFragment fragment;

	public FileManagerSortDirectionObserver(FileManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void a(Object o)
	{
		final SortDirection newSortDirection = (SortDirection) o;
		if (newSortDirection != null)
		{
			final FileSortState comparator = fragment.comparator;
			// Set the direction on the comparator state before re-sorting, so the adapter's
			// current items are resubmitted in the new order.
			comparator.sortDirection = newSortDirection;
			fragment.sortAndSubmit(fragment.adapter.items);
		}
	}
}
