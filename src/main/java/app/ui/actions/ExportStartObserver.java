/*
 * Opens the export progress dialog when the write task reports that it started. It configures an
 * activity-scoped ProgressViewModel as an indeterminate dialog with the exporting message, stores
 * it on the fragment for ExportResultObserver to dismiss, and shows it.
 */
package app.ui.actions;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.dialogs.ViewModels;
import app.resources.ResourceUtils;
import app.ui.dialog.progress.ProgressViewModel;
import app.util2.CommonUtils;

public final class ExportStartObserver implements Observer<Void>
{
	public AppListFragment fragment;
	
	public ExportStartObserver(AppListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Void empty)
	{
		AppListFragment fragment = this.fragment;
		FragmentActivity activity = fragment.requireActivity();
		
	    String message = ResourceUtils.getString(activity, R.string.exporting);
	    
		ProgressViewModel viewModel = ViewModels.getViewModel(activity, ProgressViewModel.class, 0);
		viewModel.style = 0;
			// The dialog is indeterminate with progress and max both at zero, so no numeric
			// progress is tracked.
			viewModel.indeterminate.setValue(true);
			viewModel.progress.setValue(0);
			viewModel.message.setValue(message);
			viewModel.max.setValue(0);
			
		viewModel.visible.setValue(true);
		
		fragment.exportViewModel = viewModel;
		fragment.showDialog(CommonUtils.createPickerFragment(viewModel), false);
	}
}
