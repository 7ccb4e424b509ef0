package app.widget.configure;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;

/**
 * {@link ViewModel} for {@link ConfigureWidgetPreviewFragment}.
 */
public final class ConfigureWidgetPreviewViewModel extends AndroidViewModel {

    /**
     * Tracks the id of the app widget.
     */
    public MutableLiveData<Integer> appWidgetId = new MutableLiveData<>();

    /**
     * Tracks the {@link Drawable} for the preview background.
     */
    public final MutableLiveData<Drawable> appWidgetBackground = new MutableLiveData<>();

    /**
     * Tracks the background color of the app widget.
     */
    public final MutableLiveData<Integer> appWidgetColor = new MutableLiveData<>();

    /**
     * Tracks the title of the app widget.
     */
    public final MutableLiveData<String> appWidgetTitle = new MutableLiveData<>();

    /**
     * {@link HashSet} of package names containing all the selected applications for display.
     */
    public MutableLiveData<HashSet<String>> hiddenPackageNames = new MutableLiveData<>();

    /**
     * {@link ConfigureWidgetPreviewViewModel} constructor.
     *
     * @param application - The application context.
     */
    public ConfigureWidgetPreviewViewModel(@NonNull Application application) {
        super(application);
        // Starts with an empty set, so getHiddenPackageNames returns a set that the apps observer
        // can add to in place.
        hiddenPackageNames.setValue(new HashSet<>());
        // 0 equals AppWidgetManager.INVALID_APPWIDGET_ID, so until a real id is set the preview
        // keeps its default size.
        appWidgetId.setValue(0);
    }

    /**
     * Returns the hidden package names.
     *
     * @return {@link HashSet} of package names.
     */
    public HashSet<String> getHiddenPackageNames() {
        // Returns the set held by the LiveData, not a copy. Callers that change it must call
        // setValue for observers to be notified.
        return hiddenPackageNames.getValue();
    }
}
