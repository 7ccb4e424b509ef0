package app.ui.dialog.edittext;

import b.p.s;

/**
 * Mirrors the view model's placeholder onto the input layout; a null value is passed through
 * unchanged.
 */
public final class EditPlaceholderObserver implements s {

    public EditTextDialogFragment fragment;

    public EditPlaceholderObserver(final EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final Object o) {
        final EditTextDialogFragment f = this.fragment;
        final String placeholder = (String) o;
        f.binding.inputLayout.setPlaceholderText(placeholder);
    }
}
