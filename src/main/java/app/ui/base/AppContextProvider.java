package app.ui.base;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.packages.PackageUtils;

import com.dalrimex.models.NightMode;

/**
 * Root of the app object: keeps the application for code that has no context of its own.
 */
public abstract class AppContextProvider extends Application {
    public static Context context;
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        application = this;
    }

    public static void applyNightMode(NightMode mode) {
        AppCompatDelegate.setDefaultNightMode(mode.getValue());
    }

    /**
     * @return this app's version code from its package
     */
    public static int getVersionCode() {
        return PackageUtils.getCurrentPackage(context).versionCode;
    }
}
