/*
 * Ends an export. When the write task posts its result, this closes the progress dialog that
 * ExportStartObserver opened, so it expects exportViewModel to be set already, and then shows a
 * success or failure snackbar.
 */
package app.ui.actions;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.snackbar.Snackbar;

public final class ExportResultObserver implements Observer<Boolean>
{
	public AppListFragment fragment;
	
	public ExportResultObserver(AppListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Boolean success)
	{
		AppListFragment fragment = this.fragment;
		
		fragment.exportViewModel.dismiss();
		
		fragment.showSnackbar(success ? R.string.export_success : R.string.export_failure, Snackbar.LENGTH_LONG);
	}
}
