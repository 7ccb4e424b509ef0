/*
 * Sets the sort button's text to the label that each non-null FileSortBy gives for the activity. A
 * null value leaves the current text unchanged.
 */
package app.ui.files.selector.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.selector.FileSelectorActivity;
import com.dalrimex.io.FileSortBy;

public final class FileSelectorSortLabelObserver implements Observer
{
	public FileSelectorActivity activity;

	public FileSelectorSortLabelObserver(FileSelectorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object o)
	{
		final FileSortBy selectedSortBy = (FileSortBy) o;
		if (selectedSortBy != null)
		{
			activity.binding.sortButton.setText(selectedSortBy.getLabel(activity));
		}
	}
}
