/*
 * Reads and writes the extras of an application plug-in bundle. toBundle writes the action code,
 * app version code, operation id and package list, and the constructor reads the operation and
 * package list back under the same keys.
 */
package app.ui.plugins.base.application;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.ui.plugins.PluginAction;

import java.util.ArrayList;
import java.util.Collection;

import app.ui.base.AppContextProvider;
import app.ui.plugins.base.PluginBundle;

/**
 * Plug-in bundle of an application operation: the operation and the package names it runs on.
 */
public final class ApplicationPluginBundle extends PluginBundle
{
    public final Operation operation;

    public final ArrayList<String> packageNames;

    public ApplicationPluginBundle(final @Nullable Bundle bundle)
    {
        super(bundle);
        // A missing extra reads as -1, and an id with no Operation maps to null, so operation can
        // be null.
        operation = Operation.BY_ID.get(bundle.getInt("com.dalrimex.appmanager.extra.OPERATION", -1));
        packageNames = bundle.getStringArrayList("com.dalrimex.appmanager.extra.PACKAGES");
    }

    /**
     * Builds the bundle the host stores and later fires.
     */
    public static Bundle toBundle(final Operation operation, final Collection<String> packageNames)
    {
        // Capacity 4 matches the four extras put below.
        final Bundle bundle = new Bundle(4);
        bundle.putInt("com.dalrimex.appmanager.extra.ACTION_CODE", PluginAction.Application.id);
        bundle.putInt("com.dalrimex.appmanager.extra.VERSION_CODE", AppContextProvider.getVersionCode());
        bundle.putInt("com.dalrimex.appmanager.extra.OPERATION", operation.id);
        // Copies the collection into an ArrayList, the type putStringArrayList takes.
        bundle.putStringArrayList("com.dalrimex.appmanager.extra.PACKAGES", new ArrayList<>(packageNames));
        return bundle;
    }
}
