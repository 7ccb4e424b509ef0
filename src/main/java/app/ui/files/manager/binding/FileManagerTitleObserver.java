/*
 * Titles the activity from the observed directory. A null directory or the root directory shows
 * the manage_files_title string, and any other directory shows its own name.
 */
package app.ui.files.manager.binding;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;

import app.util2.CommonUtils;

import java.io.File;

public final class FileManagerTitleObserver implements Observer
{
	public FileManagerActivity activity;

	public FileManagerTitleObserver(FileManagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object o)
	{
		final File file = (File) o;
		// The absolute path is compared with the view model's rootPath. For example, a File for
		// rootPath itself gets the fixed title instead of its last path segment.
		if (file == null || CommonUtils.equalsOrBothBlank(file.getAbsolutePath(), activity.viewModel.rootPath))
		{
			activity.setTitle(R.string.manage_files_title);
		}
		else
		{
			activity.setTitle(file.getName());
		}
	}
}
