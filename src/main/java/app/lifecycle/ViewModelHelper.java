package app.lifecycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Looks up view models scoped to an activity or fragment.
 */
public abstract class ViewModelHelper {

    // region - Static Methods

    /**
     * The owner's default factory (an activity's or fragment's) also builds AndroidViewModels.
     */
    public static <V extends ViewModel> V getViewModel(final ViewModelStoreOwner owner, final Class<V> viewModelClass) {
        return new ViewModelProvider(owner).get(viewModelClass);
    }

    // endregion
}
