/*
 * Observer that hands each emitted file list, unchanged, to the fragment's submitFiles.
 */
package app.ui.files.selector.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.selector.FileSelectorFragment;

import java.util.List;

public final class FileSelectorListObserver implements Observer
{
	public FileSelectorFragment fragment;

	public FileSelectorListObserver(FileSelectorFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object o)
	{
		final List files = (List) o;
		// A null list is passed on as it is, since nothing here checks for it.
		fragment.submitFiles(files);
	}
}
