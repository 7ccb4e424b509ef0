/*
 * Wraps one activity of an application, adding a launcher flag that puts launcher activities ahead
 * of all other activities when entries are sorted, and resolving the activity's enabled state from
 * the package manager setting.
 */
package app.model.entry;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.dalrimex.appmanager.components.models.ComponentType;

public final class ActivityEntry extends ManifestComponentEntry<ActivityInfo>
{
	public boolean isLauncher;
	
	public ActivityEntry(ActivityInfo info, PackageManager manager, ApplicationEntry owner, boolean isLauncher)
	{
		super(info, manager, owner);
		this.isLauncher = isLauncher;
	}
	
	@Override
	public int compareTo(BaseEntry<?> entry)
	{
		// This applies only when both entries are activities and their launcher flags differ;
		// otherwise ordering falls back to label, then key.
		if (entry instanceof ActivityEntry) {
			ActivityEntry activity = (ActivityEntry)entry;
			if (isLauncher != activity.isLauncher)
				return isLauncher ? -1 : 1;
		}
		
		return super.compareTo(entry);
	}
	
	@Override
	public ComponentType getComponentType()
	{
		return ComponentType.Activity;
	}
	
	@Override
	public boolean isEnabled()
	{
		// An explicit setting wins, while the default state or any unknown value defers to the
		// manifest's enabled flag.
		switch (enabledState) {
			case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
			default:
				return info.enabled;
			case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
				return true;
			case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
			case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
				return false;
		}
	}
}
