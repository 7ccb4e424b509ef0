package app.model.entry;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.dalrimex.appmanager.components.models.ComponentType;

/**
 * Represents a single receiver component.
 */
public final class ReceiverComponent extends ManifestComponentEntry<ActivityInfo> {

    /**
     * Whether this receiver starts on boot; the caller supplies this flag, which is kept apart from the wrapped ActivityInfo.
     */
    public boolean autostart;

    public ReceiverComponent(ActivityInfo activityInfo, PackageManager packageManager, ApplicationEntry applicationEntry, boolean autostart) {
        super(activityInfo, packageManager, applicationEntry);
        this.autostart = this.autostart = autostart;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.Receiver;
    }

    /**
     * A state of 1 always means enabled and 2 or 3 always mean disabled. Any other state falls
     * back to the receiver's own enabled flag.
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
