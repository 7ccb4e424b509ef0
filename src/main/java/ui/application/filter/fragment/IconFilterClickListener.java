package ui.application.filter.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationIcon;

import app.util2.CommonUtils;

import app.resources.ResourceUtils;

/**
 * A {@link android.view.View.OnClickListener} implementation that shows a dialog for the
 * application icon filter when clicked.
 */
public final class IconFilterClickListener implements View.OnClickListener {

    /**
     * Parent fragment
     */
    @NonNull
    public ApplicationFilterFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Filter fragment
     */
    public IconFilterClickListener(@NonNull final ApplicationFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the view is clicked, shows a choice dialog for the application icon.
     *
     * @param v Clicked view
     */
    @Override
    public void onClick(@NonNull final View v) {
        // The dialog gets viewModel.iconFilter and every ApplicationIcon constant as its choices.
        // The 10 passed below is specific to this dialog; the type and state dialogs pass 15 and
        // 14.
        final ApplicationFilterViewModel viewModel = fragment.viewModel;
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        final androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        // Create and show the dialog
        fragment.showDialog(CommonUtils.createViewModelFragment(CommonUtils.createDialogViewModel(activity, 10,
                ResourceUtils.getString(activity, R.string.icons), viewModel.iconFilter, ApplicationIcon.values())), true);
    }

}
