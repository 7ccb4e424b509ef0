/*
 * Click handler that shows the activity's sort dialog fragment through the support fragment
 * manager, under the tag "FileSelectorActivity.SortDialog".
 */
package app.ui.files.selector.binding;

import android.view.View;

import com.dalrimex.appmanager.ui.files.selector.FileSelectorActivity;

public final class FileSelectorSortClickListener implements View.OnClickListener
{
	public FileSelectorActivity activity;

	public FileSelectorSortClickListener(FileSelectorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.fragment.show(
			activity.getSupportFragmentManager(),
			"FileSelectorActivity.SortDialog"
		);
	}
}
