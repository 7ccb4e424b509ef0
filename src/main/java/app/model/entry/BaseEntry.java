/*
 * Common base for application and component entries. It holds the package item info, its resolved
 * label and its enabled state, and defines identity and ordering. Equality and hashing go through
 * getKey, which defaults to a lazily computed package/name string, while ordering sorts by label
 * through Collator, with the key breaking ties.
 */
package app.model.entry;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.dalrimex.appmanager.components.models.ComponentType;

import java.lang.ref.SoftReference;

import app.lazy.LazyValue;
import app.packages.PackageUtils;
import app.text.Collator;
import app.util2.CommonUtils;

public abstract class BaseEntry<P extends PackageItemInfo> implements Comparable<BaseEntry<?>>
{
	/**
	 * Computed on the first get() by NameKey from info; ApplicationEntry overrides getKey instead
	 * of using it.
	 */
	public final LazyValue<String> labelCache = new LazyValue<String>(new NameKey(this));
	/**
	 * Guards iconRef in loadIcon.
	 */
	public final Object lock = new Object();
	public P info;
	public int enabledState;
	public String label;
	public SoftReference<Drawable> iconRef;
	
	public BaseEntry(P packageItemInfo, PackageManager packageManager)
	{
		this.info = packageItemInfo;
		
		if (CommonUtils.isEmptyOrBlank(label)) {
			label = PackageUtils.getAppLabel(packageManager, packageItemInfo);
		}
	}
	
	public abstract ComponentType getComponentType();
	
	public abstract boolean isEnabled();
	
	public abstract boolean isProtected();
	
	public abstract String getLogTag();
	
	@Override
	public String toString()
	{
		return label;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof BaseEntry<?> && getKey().equals(((BaseEntry<?>)obj).getKey());
	}
	
	@Override
	public int hashCode()
	{
		return getKey().hashCode();
	}
	
	public String getKey() 
	{
		return labelCache.get();
	}
	
	@Override
	public int compareTo(BaseEntry<?> other)
	{
		// When two entries share a label, e.g. two activities both labelled Settings, they are
		// ordered by their package/name keys instead.
		if (label.equals(other.label)) {
			return Collator.getInstance().compare(getKey(), other.getKey());
		}
		
		return Collator.getInstance().compare(label, other.label);
	}
	
	public Drawable loadIcon(PackageManager packageManager)
	{
		synchronized(lock) {
			Drawable icon = null;
			// The icon is held through a SoftReference, so the garbage collector may clear it and
			// it is then reloaded on the next call. With no icon resource (info.icon of 0),
			// nothing is loaded and the result is null.
			if (info.icon != 0 && (iconRef == null || iconRef.get() == null))
				iconRef = new SoftReference<Drawable>(info.loadIcon(packageManager));
			
			if (iconRef != null) {
				icon = iconRef.get();
			}
			
			return icon;
		}
	}
}
