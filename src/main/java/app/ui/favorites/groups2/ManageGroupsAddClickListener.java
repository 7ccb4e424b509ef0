/*
 * Shows the add-group lookup dialog when the add button is clicked, handing the dialog, through
 * its arguments bundle, the view model that ActivityHelper obtains from the hosting activity.
 */
package app.ui.favorites.groups2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalrimex.appmanager.ui.application.favorites.groups.ManageGroupsFragment;

import app.history.ui.OperationLookupDialogFragment;
import app.history.ui.OperationLookupViewModel;
import app.ui.base.BaseFragment;
import app.ui.helpers.ActivityHelper;
import app.util2.CommonUtils;

public final class ManageGroupsAddClickListener implements View.OnClickListener
{
    public ManageGroupsFragment fragment;
    /**
     * Despite its name, this holds the activity, which ActivityHelper uses to look up the
     * add-group view model.
     */
    public FragmentActivity fragmentManager;

    public ManageGroupsAddClickListener(ManageGroupsFragment fragment, FragmentActivity fragmentManager)
    {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View view)
    {
        BaseFragment fragment = this.fragment;
        FragmentActivity fragmentManager = this.fragmentManager;
        // Passing the activity rather than the fragment ties the view model lookup to the
        // activity.
        OperationLookupViewModel viewModel = ActivityHelper.getAddGroupViewModel(fragmentManager);
        OperationLookupDialogFragment dialogFragment = new OperationLookupDialogFragment();
        dialogFragment.setArguments(CommonUtils.buildViewModelArgs(viewModel));
        // The dialog is shown through BaseFragment's showDialog, so the fragment owns its display.
        fragment.showDialog(dialogFragment, false);
    }
}
