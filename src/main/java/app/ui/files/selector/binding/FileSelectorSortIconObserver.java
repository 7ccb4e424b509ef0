package app.ui.files.selector.binding;

import b.p.s;

import com.dalrimex.appmanager.ui.files.selector.FileSelectorActivity;
import com.dalrimex.models.SortDirection;

public final class FileSelectorSortIconObserver implements s
{
	public FileSelectorActivity activity;

	public FileSelectorSortIconObserver(FileSelectorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(Object o)
	{
		final SortDirection newSortDirection = (SortDirection) o;
		// A null direction keeps the current icon. Otherwise the button shows the direction's own
		// icon resource.
		if (newSortDirection != null)
		{
			activity.binding.sortButton.setIconResource(newSortDirection.getIconResource());
		}
	}
}
