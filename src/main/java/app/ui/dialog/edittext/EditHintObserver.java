/*
 * Copies each new hint from EditTextViewModel.hint onto the text input layout of the fragment it
 * was built with. It reads the fragment's binding, so that binding must already be assigned.
 */
package app.ui.dialog.edittext;

import androidx.lifecycle.Observer;

public final class EditHintObserver implements Observer {

    public EditTextDialogFragment fragment;

    public EditHintObserver(final EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final EditTextDialogFragment f = this.fragment;
        final String hint = (String) o;
        f.binding.inputLayout.setHint(hint);
    }
}
