/*
 * Observer registered by BaseActivity that passes each emitted NightMode to
 * AppContextProvider.applyNightMode.
 */
package app.ui.helpers;

import androidx.lifecycle.Observer;

import app.ui.base.AppContextProvider;

import com.dalrimex.models.NightMode;

import java.util.Objects;

public final class NightModeObserver implements Observer {
    public BaseActivity activity;

    public NightModeObserver(BaseActivity baseActivity) {
        this.activity = this.activity = baseActivity;
    }

    /**
     * The value is cast to NightMode, so the observed data must emit NightMode objects; a null
     * activity makes requireNonNull throw before anything is applied.
     */
    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        NightMode nightMode = (NightMode) obj;
        int defaultMode = BaseActivity.DEFAULT_MODE;
        Objects.requireNonNull(baseActivity);
        AppContextProvider.applyNightMode(nightMode);
    }
}
