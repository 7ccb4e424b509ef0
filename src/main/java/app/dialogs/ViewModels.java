/*
 * Builds the keys under which dialog models are stored in an activity's ViewModelProvider, and
 * fetches models by those keys.
 */
package app.dialogs;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.ViewModelHelper;
import app.util2.CommonUtils;

public abstract class ViewModels extends ViewModelHelper {

    // region - Static Methods

    public static <V extends DialogViewModel> String getViewModelKey(final Class<V> viewModelClass, final int stableId) {
        final String canonicalName = viewModelClass.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, and isEmptyOrBlank
        // rejects that null.
        if (CommonUtils.isEmptyOrBlank(canonicalName)) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        // A positive stableId is appended to the name, for example class a.B with id 3 gives
        // "a.B::3". Zero or a negative id gives the bare name, so all such requests share one
        // instance.
        return ((stableId > 0)
                ? (canonicalName + "::" + stableId)
                : canonicalName);
    }

    public static <V extends DialogViewModel> V getViewModel(final ComponentActivity activity, final Class<V> viewModelClass, final int stableId) {
        final String viewModelKey = getViewModelKey(viewModelClass, stableId);

        // Passing this same key as a dialog's VIEW_MODEL_KEY argument makes BaseDialogFragment
        // fetch the same instance.
        return new ViewModelProvider(activity).get(viewModelKey, viewModelClass);
    }

    // endregion
}
