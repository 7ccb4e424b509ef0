/*
 * Base for an activity, provider, receiver or service entry that belongs to an ApplicationEntry.
 * It reads the component's enabled setting by component name and takes its log tag and its
 * protection from the owning application.
 */
package app.model.entry;

import android.content.ComponentName;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public abstract class ManifestComponentEntry<P extends PackageItemInfo> extends BaseEntry<P>
{
	public ApplicationEntry owner;
	
	public ManifestComponentEntry(P info, PackageManager packageManager, ApplicationEntry owner)
	{
		super(info, packageManager);
		this.owner = owner;
		
		enabledState = packageManager.getComponentEnabledSetting(
			new ComponentName(
				this.info.packageName,
				this.info.name
			)
		);
	}

	@Override
	public String getLogTag() 
	{
		return owner.label;
	}
	
	@Override
	public Drawable loadIcon(PackageManager packageManager)
	{
		// A component without its own icon resource shows its application's icon.
		return info.icon == 0 ? owner.loadIcon(packageManager) : super.loadIcon(packageManager);
	}
	
	@Override
	public boolean isProtected()
	{
		return owner.isProtected();
	}
}
