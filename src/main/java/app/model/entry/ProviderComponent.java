/*
 * Wraps a content provider's ProviderInfo as a manifest component entry that reports type
 * Provider.
 */
package app.model.entry;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dalrimex.appmanager.components.models.ComponentType;

/**
 * Represents a single provider component.
 */
public final class ProviderComponent extends ManifestComponentEntry<ProviderInfo> {

    public ProviderComponent(ProviderInfo providerInfo, PackageManager packageManager, ApplicationEntry applicationEntry) {
        super(providerInfo, packageManager, applicationEntry);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.Provider;
    }

    /**
     * An enabledState of 1 returns true and 2 or 3 returns false; any other value defers to
     * info.enabled from the manifest, so 0 with enabled false gives false.
     */
    @Override
    public boolean isEnabled() {
        int i = this.enabledState;
        if (i != 1) {
            return i == 2 || i == 3 ? false : this.info.enabled;
        }
        return true;
    }
}
