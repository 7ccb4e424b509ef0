package app.ui.viewmodel;

import android.graphics.Typeface;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State shared by a navigation activity's screens: the toolbar typeface.
 */
public final class NavigationViewModel extends ViewModel {

    public final MutableLiveData<Typeface> typeface = new MutableLiveData<>();
}
