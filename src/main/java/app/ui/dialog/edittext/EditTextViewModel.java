package app.ui.dialog.edittext;

import b.p.r;

import app.dialogs.DialogViewModel;
import app.livedata.SingleLiveEvent;

/**
 * State for the text input dialog; result gets the text when the positive button is pressed.
 */
@SuppressWarnings("unused")
public class EditTextViewModel extends DialogViewModel {

    public final r<String> hint;
    public final r<String> placeholder;
    public final r<String> text;
    public final SingleLiveEvent<String> result;

    public EditTextViewModel() {
        hint = new r<>();
        placeholder = new r<>();
        text = new r<>();
        result = new SingleLiveEvent<>();
    }

    public String getText() {
        return text.d();
    }
}
