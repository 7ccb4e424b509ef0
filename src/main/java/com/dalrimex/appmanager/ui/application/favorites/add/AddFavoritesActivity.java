/*
 * Receives a set of package names in the "applications" extra, asks the user to pick a group in a
 * SelectGroupDialogFragment and then files every package under the chosen group. onCreate
 * validates the extra, throwing if it is missing or null and finishing with RESULT_CANCELED if it
 * is empty, then registers observers on two view models whose events call back into this activity.
 * addApplicationsToGroup is the end point: it records each package against the group id through
 * ApplicationWatcher and finishes with RESULT_OK, or cancels when there is nothing to add or no
 * group was chosen.
 */
package com.dalrimex.appmanager.ui.application.favorites.add;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.BaseActivity;
import app.ui.helpers.ActivityHelper;
import app.history.ui.OperationLookupViewModel;
import app.ui.groupdialog.SelectGroupDialogFragment;
import app.ui.groupdialog.SelectGroupViewModel;
import app.dialogs.ViewModels;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;
import app.ui.favorites.add.AddFavoritesActivityArgs;
import app.ui.favorites.add.AddFavoritesCancelObserver;
import app.ui.favorites.add.AddFavoritesGroupIdObserver;
import app.ui.favorites.add.AddFavoritesNavigateObserver;
import app.ui.favorites.add.AddFavoritesSelectionObserver;

import java.io.Serializable;
import java.util.HashMap;

public class AddFavoritesActivity extends BaseActivity {

	/**
	 * Same value as Activity.RESULT_CANCELED, so callers see an ordinary cancellation.
	 */
	public static final int RESULT_CANCELED = 0;

	public OperationLookupViewModel applicationGroupViewModel;

	/**
	 * {@link PackageSet} of applications received by this {@link Activity}.
	 */
	public PackageSet applications;

	/**
	 * Drives the group picker dialog; its button labels, title and events are set in onCreate
	 * before the dialog is shown.
	 */
	public SelectGroupViewModel addGroupDialogViewModel;

	/**
	 * Adds the received applications to the given group and finishes.
	 * @param groupId
	 	{@code Long} ID of the group.
	 */
	public final void addApplicationsToGroup(final Long groupId) {
		// Nothing to add.
		if (ActivityHelper.sizeOf(applications) <= 0) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		// No group was chosen.
		if (groupId == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		// Each package is updated on its own, so a set of three packages makes three updatePackage
		// calls with the same group id.
		for (final String packageName : applications) {
			ApplicationWatcher.getInstance().updatePackage(packageName, groupId);
		}

		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLogTag() {
		return "AddFavoritesActivity";
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = ActivityHelper.getExtrasOrEmpty(getIntent());
		final HashMap<String, Object> arguments = new HashMap<>();
		// Lets the Bundle unparcel the PackageSet with the app's class loader rather than the
		// framework default.
		extras.setClassLoader(AddFavoritesActivityArgs.class.getClassLoader());
		if (!extras.containsKey("applications")) {
			throw new IllegalArgumentException("Required argument \"applications\" is missing and does not have an android:defaultValue");
		}
		// Fails early if PackageSet can be neither parcelled nor serialized, since a Bundle could
		// not have carried it.
		if (!Parcelable.class.isAssignableFrom(PackageSet.class)
				&& !Serializable.class.isAssignableFrom(PackageSet.class)) {
			throw new UnsupportedOperationException(PackageSet.class.getName()
					+ " must implement Parcelable or Serializable or must be an Enum.");
		}
		final PackageSet packageSet = (PackageSet) extras.get("applications");
		if (packageSet == null) {
			throw new IllegalArgumentException("Argument \"applications\" is marked as non-null but was passed a null value.");
		}
		arguments.put("applications", packageSet);
		// Read back from the map, so applications holds the same set that was just checked to be
		// non-null.
		applications = (PackageSet) arguments.get("applications");
		// An empty set ends the activity before any view model or dialog is set up.
		if (ActivityHelper.sizeOf(applications) <= 0) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		// View models
		applicationGroupViewModel = ActivityHelper.getAddGroupViewModel(this);
		applicationGroupViewModel.buttonClicks.observe(this, new AddFavoritesCancelObserver(this));
		applicationGroupViewModel.selection.observe(this, new AddFavoritesGroupIdObserver(this));

		// Dialog used to pick the group the applications are added to.
		addGroupDialogViewModel = ViewModels.getViewModel(this, SelectGroupViewModel.class, 13);
		// Labels and title are set before the dialog arguments are built from this view model
		// below.
		addGroupDialogViewModel.positiveButtonText = ResourceUtils.getString(this, R.string.add_group);
		addGroupDialogViewModel.negativeButtonText = ResourceUtils.getString(this, R.string.cancel);
		addGroupDialogViewModel.titleText = ResourceUtils.getString(this, R.string.select_group);
		addGroupDialogViewModel.confirmEvent.observe(this, new AddFavoritesNavigateObserver(this));
		addGroupDialogViewModel.buttonClicks.observe(this, new AddFavoritesCancelObserver(this));
		addGroupDialogViewModel.selectedGroupEvent.observe(this, new AddFavoritesSelectionObserver(this));

		// On re-creation the fragment manager restores the dialog by itself, so a new one is shown
		// only on the first launch to avoid two copies.
		if (savedInstanceState == null) {
			final SelectGroupDialogFragment dialogFragment = new SelectGroupDialogFragment();
			dialogFragment.setArguments(CommonUtils.buildViewModelArgs(addGroupDialogViewModel));
			showDialogFragment(dialogFragment, false);
		}
	}
}
