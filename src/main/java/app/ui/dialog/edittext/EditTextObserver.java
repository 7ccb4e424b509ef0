/*
 * Writes each new value of EditTextViewModel.text into the input field. The write is skipped when
 * equalsOrBothBlank says the field already holds that text.
 */
package app.ui.dialog.edittext;

import android.text.Editable;

import app.util2.CommonUtils;
import androidx.lifecycle.Observer;

public final class EditTextObserver implements Observer {

    public EditTextDialogFragment fragment;

    public EditTextObserver(final EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final EditTextDialogFragment f = this.fragment;
        final String text = (String) o;

        final Editable editable = f.binding.input.getText();
        // Without this check, setText would replace the text being typed and notify
        // EditTextWatcher again.
        if (!CommonUtils.equalsOrBothBlank(text, editable != null ? editable.toString() : null)) {
            f.binding.input.setText(text);
        }
    }
}
