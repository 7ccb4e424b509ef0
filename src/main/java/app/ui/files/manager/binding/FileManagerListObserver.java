/*
 * Observer that forwards each emitted file list to the fragment's sortAndSubmit without changing
 * it.
 */
package app.ui.files.manager.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.manager.FileManagerFragment;

import java.util.List;

public final class FileManagerListObserver implements Observer
{
	public FileManagerFragment fragment;

	public FileManagerListObserver(FileManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object o)
	{
		final List files = (List) o;
		// There is no null check here, so a null list reaches sortAndSubmit as it is.
		fragment.sortAndSubmit(files);
	}
}
