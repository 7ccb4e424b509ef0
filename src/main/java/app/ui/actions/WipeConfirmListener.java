/*
 * Confirms clearing data: on the clear-data dialog's positive button it runs the wipe operation on
 * the selection as it stands at click time; other buttons do nothing.
 */
package app.ui.actions;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.view.Button;

public final class WipeConfirmListener implements Observer<Button>
{
	public AppListFragment fragment;
	
	public WipeConfirmListener(AppListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Button button) 
	{
		AppListFragment fragment = this.fragment;
		if (Button.POSITIVE.equals(button)) {
			fragment.runOperation(Operation.Wipe, fragment.getSelectedItems());
		}
	}
}
