/*
 * Wraps a service's ServiceInfo as a manifest component entry that reports type Service.
 */
package app.model.entry;

import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.dalrimex.appmanager.components.models.ComponentType;

/**
 * Represents a single service component.
 */
public final class ServiceComponent extends ManifestComponentEntry<ServiceInfo> {

    public ServiceComponent(ServiceInfo serviceInfo, PackageManager packageManager, ApplicationEntry applicationEntry) {
        super(serviceInfo, packageManager, applicationEntry);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.Service;
    }

    /**
     * An enabledState of 1 returns true and 2 or 3 returns false; any other value returns
     * info.enabled, so 0 with enabled true gives true.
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
