/*
 * Base for application-list screens that adds clear-data, export and uninstall actions to the
 * enable and disable actions of OperationFragment. Clear data and uninstall go through two
 * activity-scoped confirmation dialogs created in onViewCreated; each dialog's positive button
 * runs the matching operation on the current selection. Export asks the system for a target
 * document and hands the chosen Uri to ExportUriCallback. Subclasses supply the filter, the
 * selection and what tapping an app does.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavBackStackEntry;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.documents.contracts.CreateDocumentContract;
import app.dialogs.ViewModels;
import app.logging.Logger;
import app.model.entry.ApplicationEntry;
import app.repository.ComponentOperationTaskFactory;
import app.ui.dialog.alert.AlertViewModel;
import app.ui.dialog.progress.ProgressViewModel;
import app.ui.helpers.ActivityHelper;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;

public abstract class AppListFragment extends OperationFragment<ApplicationEntry>
{
	public static final int NONE = 0;
	/**
	 * Registered as a field initializer, because activity result launchers must be registered
	 * before the fragment is started.
	 */
	public final ActivityResultLauncher<String> exportLauncher = registerForActivityResult(new CreateDocumentContract(), new ExportUriCallback(this));
	/**
	 * Set by ExportStartObserver and dismissed by ExportResultObserver.
	 */
	public ProgressViewModel exportViewModel;
	/**
	 * Built in onViewCreated and used by onNavigationItemSelected, so the menu actions assume the
	 * view exists.
	 */
	public AlertViewModel clearDataDialog, uninstallDialog;
	
	public AppListFragment() {}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		
		if (R.id.action_clear_data == id) {
			showDialog(CommonUtils.createDialogFragment(clearDataDialog), true);
		} else if (R.id.action_export == id) {
			// Export does nothing when no app is selected. The suggested file name carries a
			// timestamp, as in packages_<timestamp>.json.
			if (ActivityHelper.sizeOf(getSelectedItems()) > 0) {
				try {
					exportLauncher.launch("packages_" + CommonUtils.getTimestampString() + ".json", null);
				} catch (ActivityNotFoundException ex) {
					Logger.log(Log.INFO, getLogTag(), "SAF is not functioning...", null);
					
					Context context = getContext();
					if (context != null) {
						Toast.makeText(context, R.string.export_failure, Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (R.id.action_uninstall == id) {
			Context context = requireContext();
			String message = ResourceUtils.getString(context, R.string.confirm_uninstall_multiple);
			ComponentOperationTaskFactory.isXPrivacyPresent();
			message = message + "\n\n" + ResourceUtils.getString(context, R.string.system_applications_cannot_be_uninstalled);
				
			ArrayList<ApplicationEntry> selected = getSelectedItems();
			// This starts as true, so an empty selection is treated like an all-protected one and
			// only the snackbar is shown; null entries are ignored.
			boolean allProtected = true;
			int size = selected.size();
			for (int i = 0;i < size;i++) {
				ApplicationEntry entry = selected.get(i);
				if (entry != null && !entry.isProtected())
				{
					allProtected = false;
					break;
				}
			}
			
			if (allProtected) {
				showSnackbar(R.string.system_applications_cannot_be_uninstalled, Snackbar.LENGTH_LONG);
			} else {
				// The message is set on every uninstall request, unlike the clear-data message,
				// which is set once in onViewCreated.
				uninstallDialog.message = message;
				showDialog(CommonUtils.createDialogFragment(uninstallDialog), true);
			}
		} else {
			return super.onNavigationItemSelected(item);
		}
		
		return true;
	}
	
	@Override
	public void onItemClick(int position, long itemId)
	{
		ApplicationEntry app = getItem(position);
		
		if (app != null) {
			// While a selection exists, a tap opens the item; with no selection, the tap goes to
			// onAppSelected.
			if (ActivityHelper.sizeOf(getSelectedItems()) > 0) {
				openItem(app);
			} else {
				onAppSelected(app);
			}
		}
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        
    	String message = ResourceUtils.getString(activity, R.string.confirm_clear_data_multiple);
		
        AlertViewModel dialog = ViewModels.getViewModel(activity, AlertViewModel.class, 3);
		
		dialog.destructive = true;
		dialog.style = 3;
		dialog.message = message;
		dialog.setTitle(ResourceUtils.getString(activity, R.string.cancel));
		dialog.negativeButtonText = null;
		dialog.setPositiveLabel(ResourceUtils.getString(activity, R.string.wipe_data));
		dialog.setNegativeLabel(null);
		
		clearDataDialog = dialog;
		// Observed with the view lifecycle, so the listener stops receiving clicks once the view
		// is destroyed and is attached again on the next onViewCreated.
		clearDataDialog.buttonClicks.observe(getViewLifecycleOwner(), new WipeConfirmListener(this));
		
		dialog = ViewModels.getViewModel(activity, AlertViewModel.class, 4);
		
		dialog.destructive = true;
		dialog.style = 4;
		dialog.message = null;
		dialog.setTitle(ResourceUtils.getString(activity, R.string.cancel));
		dialog.negativeButtonText = null;
		dialog.setPositiveLabel(ResourceUtils.getString(activity, R.string.uninstall));
		dialog.setNegativeLabel(null);
		
		uninstallDialog = dialog;
		uninstallDialog.buttonClicks.observe(getViewLifecycleOwner(), new UninstallConfirmListener(this));
    }
	
	public LiveData<ApplicationFilter> getFilterLiveData() 
	{
		// Throws IllegalStateException when the navigation controller has no current destination.
		NavBackStackEntry entry = getNavController().getCurrentBackStackEntry();
		if (entry == null) {
			throw new IllegalStateException("Current back stack entry is null");
		}
		
		SavedStateHandle state = entry.getSavedStateHandle();
		
		ApplicationFilter value = getFilter();
		
		// SavedStateHandle returns the stored filter when one exists under this key; getFilter()
		// only supplies the initial value.
		return state.getLiveData("APPLICATION_FILTER", value);
	}
	
	public abstract ApplicationFilter getFilter();
	
	public abstract void onAppSelected(ApplicationEntry app);
	
	public static abstract class BaseApplicationListViewModel extends ViewModel 
	{
		public ApplicationFilter filter;
		
		/**
		 * loadFilter() runs from the constructor, before subclass field initializers, so it must
		 * not rely on subclass fields.
		 */
		public BaseApplicationListViewModel() 
		{
			filter = loadFilter();
		}
		
		public abstract void applyFilter();
		
		public void setNameFilter(ApplicationFilter filter) {}
		
		public abstract void saveFilter();
		
		public abstract ApplicationFilter loadFilter();
		
		public void setFilter(ApplicationFilter filter) 
		{
			// The order matters: the filter is stored first so the hook, saveFilter and
			// applyFilter all see the new value.
			this.filter = filter;
			
			setNameFilter(filter);
			
			saveFilter();
			applyFilter();
		}
	}
}
