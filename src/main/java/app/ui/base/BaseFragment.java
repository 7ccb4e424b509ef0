package app.ui.base;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;

import com.google.android.material.snackbar.Snackbar;

import app.ui.logging.Loggable;

/**
 * Base of the app's fragments shown in a {@link BaseNavActivity}: navigation, toolbar, dialogs
 * and snackbars go through the host activity.
 */
public abstract class BaseFragment extends Fragment implements Loggable {

    /**
     * @return the host activity; throws when the fragment is not attached to a BaseNavActivity
     */
    public BaseNavActivity getNavActivity() {
        return (BaseNavActivity) requireActivity();
    }

    public NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }

    public AppBarConfiguration getAppBarConfiguration() {
        return getNavActivity().getAppBarConfiguration();
    }

    public void setupToolbar(@NonNull final Toolbar toolbar) {
        getNavActivity().setupToolbar(toolbar);
    }

    public void showDialog(@NonNull final DialogFragment dialogFragment, final boolean isCancelable) {
        getNavActivity().showDialogFragment(dialogFragment, isCancelable);
    }

    public void showSnackbar(final int messageResId, final int duration) {
        Snackbar.make(requireView(), messageResId, duration).show();
    }
}
