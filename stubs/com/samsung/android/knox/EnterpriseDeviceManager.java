// Stand-in for the Samsung Knox SDK (a device API no registry serves): com.samsung.android.knox.EnterpriseDeviceManager,
// only the members the app calls. It answers as on a Knox device; policies act through Android's own APIs.
package com.samsung.android.knox;

import android.content.Context;

import com.samsung.android.knox.application.ApplicationPolicy;

/** Entry point to the Knox policies of the device. */
public class EnterpriseDeviceManager
{
    /** The Knox API level this stand-in reports (a Knox 3.x device). */
    private static final int API_LEVEL = 35;

    private static EnterpriseDeviceManager instance;

    private final ApplicationPolicy applicationPolicy;

    private EnterpriseDeviceManager(final Context context)
    {
        applicationPolicy = new ApplicationPolicy(context);
    }

    /** The Knox API level of the device. */
    public static int getAPILevel()
    {
        return API_LEVEL;
    }

    /** The device's manager, created once for the application context. */
    public static synchronized EnterpriseDeviceManager getInstance(final Context context)
    {
        if (instance == null)
        {
            instance = new EnterpriseDeviceManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public ApplicationPolicy getApplicationPolicy()
    {
        return applicationPolicy;
    }
}
