package app.ui.dialog.progress;

import b.p.s;

/**
 * Applies progress values; the value must not be null, since it is unboxed to int.
 */
public final class ProgressValueObserver implements s {

    public ProgressDialogFragment fragment;

    public ProgressValueObserver(final ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final Object o) {
        final ProgressDialogFragment f = this.fragment;
        final Integer value = (Integer) o;
        f.binding.progressBar.setProgress(value);
    }
}
