package app.ui.actions;

import b.p.s;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.view.Button;

/**
 * Runs the uninstall on the current selection only for the positive button; any other button does
 * nothing.
 */
public final class UninstallConfirmListener implements s<Button>
{
	public AppListFragment fragment;
	
	public UninstallConfirmListener(AppListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void a(Button button) {
		AppListFragment fragment = this.fragment;
		if (Button.POSITIVE.equals(button)) {
			fragment.runOperation(Operation.Uninstall, fragment.getSelectedItems());
		}
	}
}
