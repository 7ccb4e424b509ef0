/*
 * Shows a progress dialog that cannot be cancelled and is driven entirely by a ProgressViewModel.
 * onCreateDialog inflates the layout, checks both required views, stores them in a
 * ProgressBinding, then registers five observers. Four of them copy indeterminate, max, message
 * and progress into the views, and the fifth dismisses the dialog when visible turns false. Since
 * the user cannot cancel it, whoever owns the view model closes it through
 * ProgressViewModel.dismiss.
 */
package app.ui.dialog.progress;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import app.ui.binding.ProgressBinding;
import app.dialogs.BaseDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ProgressDialogFragment extends BaseDialogFragment<ProgressViewModel> {

    /**
     * Assigned before the observers are registered, because every observer dereferences it.
     */
    public ProgressBinding binding;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(requireContext());
        final View rootView = inflater.inflate(R.layout.dialog_progress, null, false);
        final int idProgressBar = R.id.progress_bar;
        final SmoothProgressBar progressBar = rootView.findViewById(idProgressBar);
        if (progressBar != null) {
            final int idTextViewMessage = R.id.text_view_message;
            final TextView label = rootView.findViewById(idTextViewMessage);
            if (label != null) {
                binding = new ProgressBinding((LinearLayout) rootView, progressBar, label);
                // The builder is taken only after both views are found, so a missing view throws
                // before any builder work.
                final MaterialAlertDialogBuilder builder = createDialogBuilder();
                final ProgressViewModel viewModel = this.viewModel;
                builder.setView(binding.root);
                viewModel.indeterminate.observe(this, new ProgressIndeterminateObserver(this));
                viewModel.max.observe(this, new ProgressMaxObserver(this));
                viewModel.message.observe(this, new ProgressMessageObserver(this));
                viewModel.progress.observe(this, new ProgressValueObserver(this));
                // The visible observer closes this dialog, since onCreate turns off cancelling.
                viewModel.visible.observe(this, new ProgressDismissObserver(this));
                return builder.create();
            } else {
                final String resourceName = rootView.getResources().getResourceName(idTextViewMessage);
                // Names the missing resource in the exception and aborts dialog creation.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            final String resourceName = rootView.getResources().getResourceName(idProgressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog, so closing is left to the
        // visible observer.
        setCancelable(false);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return "ProgressDialogFragment";
    }
}
