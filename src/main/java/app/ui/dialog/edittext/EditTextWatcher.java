/*
 * Text watcher that copies each edit of the dialog's input into EditTextViewModel.text, working as
 * the counterpart of EditTextObserver.
 */
package app.ui.dialog.edittext;

import app.text.SimpleTextWatcher;
import app.util2.CommonUtils;

public class EditTextWatcher extends SimpleTextWatcher {

    private final EditTextDialogFragment fragment;

    public EditTextWatcher(final EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The cast relies on the fragment's view model being an EditTextViewModel, as the
        // fragment's type bound requires.
        final EditTextViewModel viewModel = (EditTextViewModel) fragment.viewModel;
        // A null sequence becomes null text rather than an empty string.
        final String text = s != null ? s.toString() : null;
        // Only push changed text, so the text observer does not reset the input
        if (!CommonUtils.equalsOrBothBlank(viewModel.getText(), text)) {
            viewModel.text.setValue(text);
        }
    }
}
