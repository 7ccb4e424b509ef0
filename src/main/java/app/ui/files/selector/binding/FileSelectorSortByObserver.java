/*
 * Writes each non-null sort key into the fragment's FileSortState and re-submits the adapter's
 * current items through submitFiles. Null values are ignored.
 */
package app.ui.files.selector.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.selector.FileSelectorFragment;
import com.dalrimex.io.FileSortBy;

import app.core.filesort.FileSortState;

public final class FileSelectorSortByObserver implements Observer
{
	public FileSelectorFragment fragment;

	public FileSelectorSortByObserver(FileSelectorFragment fragment)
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
			// The shared state is updated before submitFiles is called, so the re-submit comes
			// after the key change.
			comparator.sortBy = newSortBy;
			fragment.submitFiles(fragment.adapter.items);
		}
	}
}
