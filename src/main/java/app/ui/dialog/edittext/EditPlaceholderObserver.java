/*
 * Copies each new placeholder value from EditTextViewModel.placeholder onto the fragment's input
 * layout. It reads fragment.binding, so the binding must be assigned before the first value
 * arrives.
 */
package app.ui.dialog.edittext;

import androidx.lifecycle.Observer;

public final class EditPlaceholderObserver implements Observer {

    public EditTextDialogFragment fragment;

    public EditPlaceholderObserver(final EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final EditTextDialogFragment f = this.fragment;
        final String placeholder = (String) o;
        f.binding.inputLayout.setPlaceholderText(placeholder);
    }
}
