/*
 * Click handler that shows the activity's sort dialog through its support fragment manager, under
 * the tag "FileManagerActivity.SortDialog".
 */
package app.ui.files.manager.binding;

import android.view.View;

import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;

public final class FileManagerSortClickListener implements View.OnClickListener
{
	public FileManagerActivity activity;

	public FileManagerSortClickListener(FileManagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.dialogFragment.show(activity.getSupportFragmentManager(), "FileManagerActivity.SortDialog");
	}
}
