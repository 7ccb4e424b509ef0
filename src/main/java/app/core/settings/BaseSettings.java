package app.core.settings;

import android.content.Context;

import app.flags.codec.Supplier;
import app.ui.base.AppContextProvider;

import com.dalrimex.settings.Settings;

import java.lang.reflect.Type;

/**
 * Settings kept in the preferences file the preference screens write, made by a Factory that
 * ServiceLocator holds.
 */
public abstract class BaseSettings extends Settings {
    public BaseSettings(Context context) {
        super(context);
    }

    @Override
    public String getPreferencesName() {
        return "com.dalrimex.appmanager.settings";
    }

    /**
     * Makes the settings of one type on first use, with the application context.
     */
    public abstract static class Factory<T extends BaseSettings> implements Supplier<T> {
        public abstract Type getType();

        public abstract T create(Context context);

        @Override
        public T get() {
            return create(AppContextProvider.context);
        }
    }
}
