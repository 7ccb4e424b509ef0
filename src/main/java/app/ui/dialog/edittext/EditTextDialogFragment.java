/*
 * Shows a dialog with one text input bound to an EditTextViewModel. onCreateDialog inflates the
 * layout, wraps its views in an InputLayoutBinding, and sets up sync in both directions:
 * EditTextWatcher pushes typed text into viewModel.text, and three observers push hint,
 * placeholder and text back into the views. When the positive button is pressed, the current text
 * is published once through viewModel.result. Subclasses change the builder through prepareDialog
 * and the views through setupViews.
 */
package app.ui.dialog.edittext;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.view.Button;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.InputLayoutBinding;
import app.dialogs.BaseDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class EditTextDialogFragment<T extends EditTextViewModel> extends BaseDialogFragment<T> implements TextView.OnEditorActionListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreateDialog and read by the watcher and every observer, so it must exist before
     * any of them runs.
     */
    public InputLayoutBinding binding;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = createDialogBuilder();
        final T viewModel = this.viewModel;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the dialog attaches the view later through setView.
        final View rootView = inflater.inflate(R.layout.dialog_edit_text, null, false);
        final int idInput = android.R.id.edit;
        final TextInputEditText input = rootView.findViewById(idInput);
        if (input != null) {
            final int idInputLayout = R.id.text_input_layout;
            final TextInputLayout inputLayout = rootView.findViewById(idInputLayout);
            if (inputLayout != null) {
                // Assigned before any observer is registered, because each observer reads
                // fragment.binding when it receives a value.
                binding = new InputLayoutBinding((LinearLayout) rootView, input, inputLayout);
                binding.input.addTextChangedListener(new EditTextWatcher(this));
                binding.input.setOnEditorActionListener(this);
                binding.input.requestFocus();

                // The observers use this fragment as their lifecycle owner, so they stop receiving
                // values once it is destroyed.
                viewModel.hint.observe(this, new EditHintObserver(this));
                viewModel.placeholder.observe(this, new EditPlaceholderObserver(this));
                viewModel.text.observe(this, new EditTextObserver(this));
                // prepareDialog and setupViews run after the binding and observers exist, so
                // overrides can use both.
                prepareDialog(builder);
                setupViews();
                builder.setView(binding.root);
            } else {
                final String resourceName = rootView.getResources().getResourceName(idInputLayout);
                // Fails at once with the resource name of the missing view instead of going on
                // with a null binding.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            final String resourceName = rootView.getResources().getResourceName(idInput);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return builder.create();
    }

    public void prepareDialog(@NonNull final MaterialAlertDialogBuilder builder) {

    }

    public void setupViews() {

    }

    /**
     * Returning true marks every editor action, such as the keyboard's done key, as handled, so
     * its default behavior does not run.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        return true;
    }

    @Override
    public void onButtonPressed(final Button button) {
        // Only the positive button publishes a result, and the text is copied into result before
        // the base class handles the press.
        if (Button.POSITIVE.equals(button)) {
            final String result = viewModel.getText();
            viewModel.result.setValue(result);
        }
        super.onButtonPressed(button);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "EditTextDialogFragment";
    }
}
