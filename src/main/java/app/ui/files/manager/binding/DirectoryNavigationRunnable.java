/*
 * Deferred action that resolves the stored path against the observer's directory and passes the
 * resulting File to the fragment adapter's select method.
 */
package app.ui.files.manager.binding;

import com.dalrimex.appmanager.ui.files.manager.FileManagerFragment;

import java.io.File;

public final class DirectoryNavigationRunnable implements Runnable
{
	public FileManagerFragment.DirectoryObserver observer;

	public String path;

	public DirectoryNavigationRunnable(FileManagerFragment.DirectoryObserver observer, String path)
	{
		this.observer = observer;
		this.path = path;
	}

	@Override
	public final void run()
	{
		// The directory is read when run, not when constructed, so a change to it in between is
		// picked up.
		observer.fragment.adapter.select(new File(observer.directory, path));
	}
}
