/*
 * Applies each non-null sort key to the fragment's shared FileSortState, then re-submits the
 * adapter's current items through sortAndSubmit. Null values are ignored.
 */
package app.ui.files.manager.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.manager.FileManagerFragment;
import com.dalrimex.io.FileSortBy;

import app.core.filesort.FileSortState;

public final class FileManagerSortByObserver implements Observer
{
	public FileManagerFragment fragment;

	public FileManagerSortByObserver(FileManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object o)
	{
		final FileSortBy newSortBy = (FileSortBy) o;
		if (newSortBy != null)
		{
			final FileSortState comparator = fragment.comparator;
			// The key is stored on the shared state before the call, so sortAndSubmit runs after
			// the change.
			comparator.sortBy = newSortBy;
			fragment.sortAndSubmit(fragment.adapter.items);
		}
	}
}
