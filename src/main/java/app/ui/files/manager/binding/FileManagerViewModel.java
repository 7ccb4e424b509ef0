package app.ui.files.manager.binding;

import android.app.Application;
import android.view.ActionMode;

import b.p.r;

import app.ui.filesort.FileSortViewModel;

import java.io.File;
import java.util.ArrayList;

public final class FileManagerViewModel extends FileSortViewModel
{
	public final r<ActionMode> actionModeLiveData;

	public final r<ArrayList<File>> selectedFilesLiveData;

	public FileManagerViewModel(Application application)
	{
		super(application);

		actionModeLiveData = new r<>();
		// The selection starts as an empty list, not null, so its size can be read before any
		// change.
		selectedFilesLiveData = new r<>(new ArrayList<File>());
	}

	/**
	 * Callers treat a null result as meaning that no action mode is shown.
	 */
	public ActionMode getActionMode()
	{
		return actionModeLiveData.d();
	}
}
