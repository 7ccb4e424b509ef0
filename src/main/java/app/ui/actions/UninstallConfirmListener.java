/*
 * Confirms uninstall: on the uninstall dialog's positive button it runs the uninstall operation on
 * the selection as it stands at click time, and runOperation then skips protected apps.
 */
package app.ui.actions;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.view.Button;

public final class UninstallConfirmListener implements Observer<Button>
{
	public AppListFragment fragment;
	
	public UninstallConfirmListener(AppListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Button button) {
		AppListFragment fragment = this.fragment;
		if (Button.POSITIVE.equals(button)) {
			fragment.runOperation(Operation.Uninstall, fragment.getSelectedItems());
		}
	}
}
