/*
 * Base for list screens that run enable, disable and other component operations on a selection of
 * entries. Bottom navigation taps and reselections both route to onNavigationItemSelected.
 * runOperation then filters the selection, calls the subclass hooks in a fixed order
 * (onOperationStart, onBeforeOperation for each queued entry, then onOperationEnd) and hands the
 * queued operations to ComponentOperationService.
 */
package app.ui.actions;

import android.view.MenuItem;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import app.list.adapter.KeyedListAdapter;
import app.model.entry.BaseEntry;
import app.model.entry.ComponentOperation;
import app.repository.ComponentOperationTaskFactory;
import app.ui.activity.BaseFragment;
import app.ui.helpers.ActivityHelper;

public abstract class OperationFragment<T extends BaseEntry<?>> extends BaseFragment implements BottomNavigationView.OnNavigationItemSelectedListener,
		BottomNavigationView.OnNavigationItemReselectedListener, KeyedListAdapter.OnItemClickListener
{
	public OperationFragment()
	{
		
	}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		
		if (R.id.action_disable == id) {
			runOperation(Operation.Disable, getSelectedItems());
		} else if (R.id.action_enable == id) {
			runOperation(Operation.Enable, getSelectedItems());
		} else {
			// Unknown ids are reported as unhandled so subclasses can chain to this method.
			return false;
		}
		
		return true;
	}
	
	@Override
	public void onItemClick(int position, long itemId)
	{
		T item = getItem(position);
		
		if (item != null) {
			openItem(item);
		}
	}
	
	public abstract void onOperationEnd();
	
	public abstract T getItem(int position);
	
	public abstract void onOperationStart();
	
	public abstract void onBeforeOperation(T item);
	
	public abstract ArrayList<T> getSelectedItems();
	
	@Override
	public final void onNavigationItemReselected(MenuItem item) 
	{
		// Reselecting an item runs its action again instead of being ignored.
		onNavigationItemSelected(item);
	}
	
	public final void runOperation(Operation operation, ArrayList<T> items)
	{
		int length = ActivityHelper.sizeOf(items);
		
		// With no items, no hook is called; otherwise the start and end hooks run even if every
		// item is skipped.
		if (length > 0) {
			ArrayList<ComponentOperation> operations = new ArrayList<ComponentOperation>();
			
			onOperationStart();
			
			for (int i = 0;i < length;i++) {
				T item = items.get(i);
				
				if (item != null) {
					// Skips requests that would change nothing, e.g. disabling an entry that is
					// already disabled.
					if ((Operation.Disable.equals(operation) && !item.isEnabled()) || 
						(Operation.Enable.equals(operation) && item.isEnabled())) 
						
					{
						continue;
					}
					
					if (Operation.Uninstall.equals(operation)) {
						ComponentOperationTaskFactory.isXPrivacyPresent();
						// Protected entries (system or platform-signed applications) are never
						// queued for uninstall.
						if (item.isProtected()) {
							continue;
						}
					}
					
					onBeforeOperation(item);
					operations.add(new ComponentOperation(item, operation));
				}
			}
				
			startOperationService(operations);
			onOperationEnd();
		}
	}

	public abstract void openItem(T entry);
	
	public void startOperationService(ArrayList<ComponentOperation> operations)
	{
		// An empty list does not start the service.
		if (ActivityHelper.sizeOf(operations) > 0) {
			ComponentOperationService.start(requireContext(), operations);
		}
	}
}
