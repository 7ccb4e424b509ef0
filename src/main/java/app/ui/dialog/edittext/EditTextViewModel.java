/*
 * State shared by EditTextDialogFragment, its watcher and its observers. hint, placeholder and
 * text feed the views, and result carries the confirmed text out.
 */
package app.ui.dialog.edittext;

import androidx.lifecycle.MutableLiveData;

import app.dialogs.DialogViewModel;
import app.livedata.SingleLiveEvent;

@SuppressWarnings("unused")
public class EditTextViewModel extends DialogViewModel {

    public final MutableLiveData<String> hint;
    public final MutableLiveData<String> placeholder;
    public final MutableLiveData<String> text;
    /**
     * A single-use event, set only when the positive button is pressed.
     */
    public final SingleLiveEvent<String> result;

    public EditTextViewModel() {
        hint = new MutableLiveData<>();
        placeholder = new MutableLiveData<>();
        text = new MutableLiveData<>();
        result = new SingleLiveEvent<>();
    }

    /**
     * Returns null until some text has been set.
     */
    public String getText() {
        return text.getValue();
    }
}
