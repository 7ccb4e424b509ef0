/*
 * Observer that clears the list selection once the observed action mode becomes null; non-null
 * action modes are ignored.
 */
package app.ui.files.manager.binding;

import android.view.ActionMode;

import androidx.lifecycle.Observer;
import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.ui.files.manager.FileManagerFragment;

import app.list.selection.SelectionListAdapter;

public final class FileManagerActionModeObserver implements Observer
{
	public FileManagerFragment fragment;

	public FileManagerActionModeObserver(FileManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object o)
	{
		final ActionMode actionMode = (ActionMode) o;
		// A null value marks the end of the action mode, so the selection is cleared here and
		// items do not stay selected after the mode closes.
		if (actionMode == null)
		{
			final SelectionListAdapter adapter = fragment.adapter;
			// The adapter and its tracker may each be absent, and either one missing makes this a
			// no-op.
			if (adapter != null)
			{
				// the action mode has finished
				final SelectionTracker tracker = adapter.tracker;
				if (tracker != null)
				{
					tracker.clearSelection();
				}
			}
		}
	}
}
