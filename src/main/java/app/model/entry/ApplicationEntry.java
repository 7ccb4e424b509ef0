/*
 * Builds the model for one installed package. At construction it queries the package manager for
 * home activities and boot receivers, decides whether the package is a system or platform-signed
 * one, and loads its activities, providers, receivers and services into four lists that the rest
 * of the app reads. Each component entry keeps this entry as its owner, so a component's
 * protection and fallback icon follow its application. Components are gathered first into TreeSets
 * ordered by EntryComparator, so each list ends up sorted and entries that compare equal are
 * dropped.
 */
package app.model.entry;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import com.dalrimex.appmanager.components.models.ComponentType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.packages.PackageUtils;
import app.logging.Logger;

public final class ApplicationEntry extends BaseEntry<ApplicationInfo>
{
	/**
	 * Filled once by the constructor in EntryComparator order: for activities, launcher entries
	 * come first, then the rest by label and key.
	 */
	public final ArrayList<ActivityEntry> activities = new ArrayList<ActivityEntry>();
	public final ArrayList<ProviderComponent> providers = new ArrayList<ProviderComponent>();
	public final ArrayList<ReceiverComponent> receivers = new ArrayList<ReceiverComponent>();
	public final ArrayList<ServiceComponent> services = new ArrayList<ServiceComponent>();
	
	/**
	 * package_system and package_sign together decide isProtected; hasBootReceiver is set when any
	 * receiver answers a boot broadcast.
	 */
	public boolean hasHomeActivity, hasBootReceiver, removable, package_system, package_sign;
	
	public ApplicationEntry(PackageInfo packageInfo, PackageManager packageManager, boolean removable)
	{
		super(packageInfo.applicationInfo, packageManager);
		
		ApplicationInfo info = packageInfo.applicationInfo;
		List<ResolveInfo> homes = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(packageInfo.packageName), PackageManager.GET_DISABLED_COMPONENTS);
		List<ResolveInfo> bootReceivers = packageManager.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(packageInfo.packageName), 0);
		// On N and later, receivers matching LOCKED_BOOT_COMPLETED are added to those matching
		// BOOT_COMPLETED.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The result is copied first so the list returned by queryBroadcastReceivers is not
			// the one being extended.
			bootReceivers = new ArrayList<ResolveInfo>(bootReceivers);
			bootReceivers.addAll(packageManager.queryBroadcastReceivers(new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED).setPackage(packageInfo.packageName), 0));
		}
		
		// isEnabled consults this value for the disabled-until-used state.
		enabledState = packageManager.getApplicationEnabledSetting(this.info.packageName);
		
		// Holds receiver class names, used below to flag which ReceiverComponent entries handle a
		// boot broadcast; it is sized at twice the count to limit rehashing.
		Set<String> receiverNames = new HashSet<String>(bootReceivers.size() * 2);
		if (!bootReceivers.isEmpty()) {
			hasBootReceiver = true;
			for (ResolveInfo receiver : bootReceivers) {
				receiverNames.add(receiver.activityInfo.name);
			}
		}
		
		this.removable = removable;
		hasHomeActivity = homes.size() > 0;
		// A package whose APK lives under /system/ counts as a system package, e.g. a sourceDir of
		// /system/app/X/X.apk.
		package_system = info.sourceDir.startsWith("/system/");
		
		// platform-signed when any signature matches one of the core "android" package
		boolean platformSigned = false;
		Signature[] signatures = packageInfo.signatures;
		// If the caller's PackageInfo carries no signatures, the package is treated as not
		// platform-signed.
		if (signatures != null && signatures.length > 0) {
			// The core package's signatures are lazily loaded with a double check and shared by
			// all entries through PackageUtils. If the lookup fails it is logged, the cache stays
			// null and the next entry tries again.
			if (PackageUtils.cachedInfo == null) {
				synchronized (PackageUtils.lock) {
					if (PackageUtils.cachedInfo == null) {
						try {
							PackageUtils.cachedInfo = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
						} catch (PackageManager.NameNotFoundException ex) {
							Logger.log(Log.INFO, "PackageManagerUtils", "Unable to locate core android package", null);
						}
					}
				}
			}
			PackageInfo androidPackage = PackageUtils.cachedInfo;
			if (androidPackage != null) {
				// The loops are labelled so the first matching pair of signatures ends both of
				// them.
				search:
				for (Signature platformSignature : androidPackage.signatures) {
					if (platformSignature == null)
						continue;
					
					for (Signature signature : packageInfo.signatures) {
						if (signature != null && signature.equals(platformSignature)) {
							platformSigned = true;
							break search;
						}
					}
				}
			}
		}
		package_sign = platformSigned;
		
		// Launcher activities are resolved with disabled ones included, so a disabled launcher
		// activity still gets the launcher flag.
		List<ResolveInfo> apps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(this.info.packageName), PackageManager.GET_DISABLED_COMPONENTS);
		EntryComparator comparator = new EntryComparator();
		Set<ActivityEntry> activities = new TreeSet<ActivityEntry>(comparator);
		Set<ProviderComponent> providers = new TreeSet<ProviderComponent>(comparator);
		Set<ReceiverComponent> receivers = new TreeSet<ReceiverComponent>(comparator);
		Set<ServiceComponent> services = new TreeSet<ServiceComponent>(comparator);
		

		// Each component kind is fetched by its own call, so a failure (a missing package or a
		// runtime error from the package manager) is logged and leaves only that kind empty.
		PackageInfo activitiesInfo = null;
		try {
			activitiesInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading activities", ex);
		} catch (RuntimeException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading activities", ex);
		} 
		PackageInfo providersInfo = null;
		try {
			providersInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_PROVIDERS | PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading providers", ex);
		} catch (RuntimeException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading providers", ex);
		} 
		PackageInfo receiversInfo = null;
		try {
			receiversInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_RECEIVERS | PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading receivers", ex);
		} catch (RuntimeException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading receivers", ex);
		}
		PackageInfo servicesInfo = null;
		try {
			servicesInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading services", ex);
		} catch (RuntimeException ex) {
			Logger.log(Log.INFO, "ApplicationEntry", "Error loading services", ex);
		}
		
		for (ResolveInfo app : apps) {
			if (app == null)
				continue;
				
			// Launcher entries go in first with the flag set. The full activity list added below
			// creates separate non-launcher entries, which sort after every launcher entry.
			activities.add(new ActivityEntry(app.activityInfo, packageManager, this, true));
		}
		
		if (activitiesInfo != null && activitiesInfo.activities != null) {
			for (ActivityInfo activity : activitiesInfo.activities) {
				if (activity == null)
					continue;
					
				activities.add(new ActivityEntry(activity, packageManager, this, false));
			}
		}
		if (providersInfo != null && providersInfo.providers != null) {
			for (ProviderInfo provider : providersInfo.providers) {
				if (provider == null)
					continue;
					
				providers.add(new ProviderComponent(provider, packageManager, this));
			}
		}
		if (receiversInfo != null && receiversInfo.receivers != null) {
			for (ActivityInfo receiver : receiversInfo.receivers) {
				if (receiver == null)
					continue;
					
				// A receiver is marked as a boot receiver when its class name was among those
				// resolved for the boot broadcasts above.
				receivers.add(new ReceiverComponent(receiver, packageManager, this, receiverNames.contains(receiver.name)));
			}
		}
		if (servicesInfo != null && servicesInfo.services != null) {
			for (ServiceInfo service : servicesInfo.services) {
				if (service == null)
					continue;
					
				services.add(new ServiceComponent(service, packageManager, this));
			}
		}
		
		// The entries are copied out of the sorted sets, so the public lists keep the comparator's
		// order.
		this.activities.addAll(activities);
		this.providers.addAll(providers);
		this.receivers.addAll(receivers);
		this.services.addAll(services);
	}
	
	@Override
	public String getLogTag() 
	{
		return label;
	}
	
	@Override
	public int hashCode()
	{
		// This matches getKey below, so entries that are equal by package name hash alike.
		return info.packageName.hashCode();
	}
	
	@Override
	public String getKey() 
	{
		return info.packageName;
	}
	
	@Override
	public ComponentType getComponentType()
	{
		return ComponentType.Application;
	}
	
	@Override
	public boolean isEnabled() 
	{
		// A package disabled until used is still reported as enabled; every other state defers to
		// the ApplicationInfo flag.
		if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED == enabledState) {
			return true;
		}
			
		return info.enabled;
	}
	
	public boolean hasDisabledActivity()
	{
		// Scans every activity entry, launcher ones included, and stops at the first disabled one;
		// an empty list yields false.
		ArrayList<ActivityEntry> activities = this.activities;
		for (int i = 0,length = activities.size();i < length;i++) {
			if (!activities.get(i).isEnabled())
				return true;
		}
		return false;
	}
	
	@Override
	public boolean isProtected()
	{
		// True for platform-signed packages or those installed under /system/; component entries
		// and the uninstall checks rely on this.
		return package_sign || package_system;
	}
	
	public boolean getHomeActivityFlag()
	{
		return hasHomeActivity;
	}
	
	public boolean isPlatformSigned()
	{
		return package_sign;
	}
}
