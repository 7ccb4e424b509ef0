package com.dalrimex.appmanager.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

import com.dalrimex.receivers.BroadcastReceiver;

public abstract class KnoxLicenseReceiver extends BroadcastReceiver
{
   /* Actions */
   /** Broadcast intent action indicating that Knox EDM license is activated/deactivated */
   private static final String ACTION_LICENSE_STATUS = "edm.intent.action.knox_license.status";
   /** Broadcast intent action indicating that Knox EDM license is activated/deactivated */
   private static final String ACTION_LICENSE_STATUS_2 = "edm.intent.action.license.status";
   /** Broadcast intent action indicating that Knox SDK license is activated/deactivated */
   private static final String ACTION_LICENSE_STATUS_SDK = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";

   /* Extras */
   /** An int extra which holds the Knox EDM license result errorCode */
   private static final String EXTRA_LICENSE_ERROR_CODE = "edm.intent.extra.knox_license.errorcode";
   /** An int extra which holds the Knox EDM license result_type */
   private static final String EXTRA_LICENSE_RESULT_TYPE = "edm.intent.extra.knox_license.result_type";
   /** An int extra which holds the EDM license result errorCode */
   private static final String EXTRA_LICENSE_ERROR_CODE_2 = "edm.intent.extra.license.errorcode";
   /** An int extra which holds the EDM license result_type */
   private static final String EXTRA_LICENSE_RESULT_TYPE_2 = "edm.intent.extra.license.result_type";
   /** An int extra which holds the Knox SDK license result errorCode */
   private static final String EXTRA_SDK_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE";
   /** An int extra which holds the Knox SDK license result_type */
   private static final String EXTRA_SDK_LICENSE_RESULT_TYPE = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_RESULT_TYPE";

   /* Constants */
   /** No license error. */
   private static final int ERROR_NONE = 0;

   public KnoxLicenseReceiver(final Context context, final LifecycleOwner lifecycle)
   {
      super(context, lifecycle);
   }

   // BroadcastReceiver
   @Override
   public IntentFilter getIntentFilter()
   {
      // Only these two actions are registered, so other actions reach onReceive only if delivered
      // some other way.
      final var filter = new IntentFilter();
      filter.addAction(ACTION_LICENSE_STATUS_2);
      filter.addAction(ACTION_LICENSE_STATUS_SDK);
      return filter;
   }

   // BroadcastReceiver
   @Override
   public void onReceive(final Context context, final Intent intent)
   {
      // A null intent is reported with error code 102.
      if(intent != null)
      {
         /* Received license event message. */
         onLicenseEvent();
         final var action = intent.getAction();
         // Actions are compared ignoring case. Each branch reads the extras of its own action
         // family.
         if(ACTION_LICENSE_STATUS_SDK.equalsIgnoreCase(action))
         {
            // A missing error extra reads as -1. That is not ERROR_NONE, so it is reported through
            // onLicenseError with -1.
            final var resultErrorCode = intent.getIntExtra(EXTRA_SDK_LICENSE_ERROR_CODE, -1);
            if(resultErrorCode == KnoxLicenseReceiver.ERROR_NONE)
            {
               final var resultCode = intent.getIntExtra(EXTRA_SDK_LICENSE_RESULT_TYPE, -1);
               // Only result types 800 or 801 count as valid. Any other result with no error calls
               // no callback at all.
               if(resultCode == 800 || resultCode == 801)
               {
                  onKnoxLicenseValid(context);
               }
            }
            else
            {
               onLicenseError(context, resultErrorCode);
            }
         }
         else if(ACTION_LICENSE_STATUS.equalsIgnoreCase(action))
         {
            final var resultErrorCode = intent.getIntExtra(EXTRA_LICENSE_ERROR_CODE, -1);
            if(resultErrorCode == KnoxLicenseReceiver.ERROR_NONE)
            {
               final var resultCode = intent.getIntExtra(EXTRA_LICENSE_RESULT_TYPE, -1);
               if(resultCode == 800 || resultCode == 801)
               {
                  // The EDM extras of this branch still report through onKnoxLicenseValid, like
                  // the SDK branch.
                  onKnoxLicenseValid(context);
               }
            }
            else
            {
               onLicenseError(context, resultErrorCode);
            }
         }
         else if(ACTION_LICENSE_STATUS_2.equalsIgnoreCase(action))
         {
            final var resultErrorCode = intent.getIntExtra(EXTRA_LICENSE_ERROR_CODE_2, -1);
            if(resultErrorCode == KnoxLicenseReceiver.ERROR_NONE)
            {
               final var resultCode = intent.getIntExtra(EXTRA_LICENSE_RESULT_TYPE_2, -1);
               if(resultCode == 800 || resultCode == 801)
               {
                  // Only this action family calls onLicenseValid rather than onKnoxLicenseValid.
                  onLicenseValid(context);
               }
            }
            else
            {
               onLicenseError(context, resultErrorCode);
            }
         }
         else
         {
            /* Unknown action. */
            onLicenseError(context, 102);
         }
      }
      else
      {
         onLicenseError(context, 102);
      }
   }

   public final void onLicenseEvent(){}

   /**
    * Called when the Knox license is valid.
    *
    * @param context The Context in which the receiver is running
    */
   public abstract void onKnoxLicenseValid(Context context);

   /**
    * Called when the EDM license is valid.
    *
    * @param context The Context in which the receiver is running
    */
   public abstract void onLicenseValid(Context context);

   /**
    * Called when a license error is received.
    *
    * @param context The Context in which the receiver is running
    * @param errorCode License error code
    */
   public abstract void onLicenseError(Context context, int errorCode);
}
