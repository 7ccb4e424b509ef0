/*
 * Keeps the action mode in step with the selected files. A non-empty list starts a mode when the
 * view model holds none, and an empty list finishes the mode it holds. Any remaining mode is then
 * titled with the selection count.
 */
package app.ui.files.manager.binding;

import android.view.ActionMode;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;

import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;

public final class FileManagerSelectionObserver implements Observer
{
	public FileManagerActivity activity;

	public FileManagerSelectionObserver(FileManagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object o)
	{
		final ArrayList fileList = (ArrayList) o;
		if (fileList != null)
		{
			if (ActivityHelper.sizeOf(fileList) > 0)
			{
				// A mode is started only when the view model holds none, so repeated emissions do
				// not open another.
				if (activity.viewModel.getActionMode() == null)
				{
					activity.binding.root.startActionMode(activity.actionModeCallback);
				}
			}
			else
			{
				final ActionMode actionMode = activity.viewModel.getActionMode();
				if (actionMode != null)
				{
					actionMode.finish();
				}
			}

			// The mode is read again after the branches above. The count comes from
			// selectedFilesLiveData, not from the argument; for example, three selected files give
			// the title "3".
			final ActionMode actionMode = activity.viewModel.getActionMode();
			if (actionMode != null)
			{
				actionMode.setTitle(String.valueOf(ActivityHelper.sizeOf(activity.viewModel.selectedFilesLiveData.getValue())));
			}
		}
	}
}
