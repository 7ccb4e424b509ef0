/*
 * Static helpers for an Android app, gathered in one final class: blank-aware string tests and
 * precondition throwers, Android version, service, file and resource lookups, Play services Task
 * wrappers, SQLite table checks, dialog fragment and Moshi setup, and low-level binary codecs. The
 * protobuf wire-format readers each take a byte array and a start offset and return the offset
 * where reading should continue. They leave the decoded value in the shared parseResult object:
 * field a for ints, b for longs and c for objects. A caller chains them by feeding each returned
 * offset into the next call. The Parcel helpers frame each field with an int header whose upper 16
 * bits carry a size, and the variable-size writers pair writeHeaderPlaceholder with
 * finishParcelSection so the real size is patched in after the payload. The static fields hold
 * shared state: the instant-app cache, guarded by the synchronized check, and the card-flip
 * animators, which every flip replaces.
 */
package app.util2;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.app.admin.DevicePolicyManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.FragmentManager;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.moshi.IdentifiableJsonAdapter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.flags.codec.zzij;

import app.dialogs.DialogViewModel;
import app.dialogs.ViewModels;
import app.ui.dialog.alert.AlertDialogFragment;
import app.ui.dialog.alert.AlertViewModel;
import app.ui.dialog.identifiable.IdentifiableDialogFragment;
import app.ui.dialog.identifiable.IdentifiableViewModel;
import app.ui.dialog.progress.ProgressDialogFragment;
import app.ui.dialog.progress.ProgressViewModel;
import app.ui.model.Identifiable;
import app.identifiable.IdentifiableRegistry;
import app.identifiable.IdentifiableType;
import app.json.StandardAdapters;
import app.logging.Logger;
import app.mime.MimeTypes;
import app.resources.ResourceUtils;
import app.exception.ExceptionType;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.wrappers.Wrappers;
import app.flags.codec.Supplier;
import app.flags.codec.LiteralByteString;
import app.flags.codec.MemoizingSupplier;
import d.c.a.c.e.c.b5;
import app.flags.codec.UnknownFieldSetLite;
import d.c.a.c.e.c.c6;
import d.c.a.c.e.c.d3;
import d.c.a.c.e.c.e2;
import d.c.a.c.e.c.e6;
import d.c.a.c.e.c.j7;
import d.c.a.c.e.c.q6;
import d.c.a.c.e.c.t3;
import app.flags.codec.ByteString;
import d.c.a.c.e.c.u4;
import d.c.a.c.e.c.w4;
import d.c.a.c.e.c.x4;
import d.c.a.c.f.b.ka;
import d.c.a.c.f.b.s3;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import okio.RealBufferedSink;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

final public class CommonUtils {

    /**
     * The four animator fields are overwritten by every startCardFlip call, so they always hold
     * the sets inflated for the latest flip.
     */
    public static AnimatorSet frontIn;
    public static AnimatorSet frontOut;
    public static AnimatorSet backIn;
    public static AnimatorSet backOut;
    public static Boolean firstCachedFlag;
    public static Boolean secondCachedFlag;
    public static Boolean thirdCachedFlag;
    public static ka cachedMeasurement;

    /**
     * Null, empty and whitespace-only values all count as blank, and two blanks are equal. A blank
     * never equals a non-blank. Otherwise the strings are compared exactly, case and padding
     * included, so " a" and "a" differ.
     */
    public static boolean equalsOrBothBlank(CharSequence a, CharSequence b) {

        String aString = toStringOrNull(a);
        String bString = toStringOrNull(b);

        if (isEmptyOrBlank(aString) && isEmptyOrBlank(bString)) {
            return true;
        } else if (isEmptyOrBlank(aString)) {
            return false;
        } else if (isEmptyOrBlank(bString)) {
            return false;
        } else {
            return aString.equals(bString);
        }
    }

    /**
     * A String comes back as the same object, any other CharSequence goes through toString, and
     * null stays null so the blank checks can treat it as blank.
     */
    public static String toStringOrNull(CharSequence charSequence) {

        if (charSequence instanceof String) {
            return (String) charSequence;
        } else if (charSequence != null) {
            return charSequence.toString();
        } else {
            return null;
        }
    }

    /**
     * Together with cachedInstantApp this caches the instant-app answer for one application
     * context; isInstantApp2 reads and writes both under the class lock.
     */
    public static Context appContext;
    public static Boolean cachedInstantApp;

    /**
     * The cached answer is reused only when the stored application context is the very same object
     * as this call's one; any other context recomputes and replaces the cache. From API 26 the
     * PackageManager answers directly; before that, finding the instant-apps runtime class on the
     * class loader is taken as a yes.
     */
    public static synchronized boolean isInstantApp2(Context context) {

        Context applicationContext = context.getApplicationContext();

        if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
            return cachedInstantApp.booleanValue();
        }

        cachedInstantApp = null;
        if (CommonUtils.isOreoOrLater()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = Boolean.FALSE;
            }
        }

        // Recording the context after the answer is set makes the next call with the same
        // application context take the cached branch.
        appContext = applicationContext;

        return cachedInstantApp.booleanValue();
    }

    /**
     * Tests the signed value, not a bit mask: b > -65 is true for 0x00–0x7F and 0xC0–0xFF and
     * false only for 0x80–0xBF, so the UTF-8 decoders below throw whenever it returns true for a
     * byte that must be a trailing byte.
     */
    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * True only if AppOps confirms uid owns the Play services package and its signature passes
     * GoogleSignatureVerifier.zza. A missing package or any failed check gives false.
     */
    public static boolean isGoogleSignatureValid(Context context, int uid) {

        // AppOps is asked first, so a uid that does not own the Play services package gets false
        // before the package manager is queried at all.
        if (!isPackageAllowedByAppOps(context, uid, "com.google.android.gms")) {
            return false;
        }

        PackageManager pm = context.getPackageManager();

        PackageInfo pi;
        try {

            // GET_SIGNATURES makes the returned PackageInfo carry the signatures the verifier
            // checks below.
            pi = pm.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {

            if (Log.isLoggable("UidVerifier", Log.DEBUG)) {
                Log.d("UidVerifier", "Package manager can't find google play services package, " +
                    "defaulting to false");
            }
            return false;
        }

        GoogleSignatureVerifier googleSignatureVerifier = GoogleSignatureVerifier.getInstance(context);
        Objects.requireNonNull(googleSignatureVerifier);

        if (pi == null) {
            return false;
        }

        // A package that fails zza(pi, false) gets a second check with true. That path is
        // accepted only when the app honours debug certificates; the log calls these test keys.
        if (!GoogleSignatureVerifier.zza(pi, false)) {
            if (!GoogleSignatureVerifier.zza(pi, true)) {
                return false;
            }
            if (!GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                return false;
            }
        }

        return true;
    }

    /**
     * checkPackage returns normally when uid owns packageName and throws SecurityException
     * otherwise; the catch turns that into false, while any other exception propagates to the
     * caller.
     */
    @TargetApi(19)
    public static boolean isPackageAllowedByAppOps(Context context, int uid, String packageName) {

        Objects.requireNonNull(Wrappers.packageManager(context));

        try {
            ((AppOpsManager) context.getSystemService("appops")).checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
        }

        return false;
    }

    /**
     * Signed bytes 0 to 127 are exactly the 7-bit range, so a non-negative byte is a one-byte
     * UTF-8 character.
     */
    public static boolean isAsciiByte(byte b) {
        return b >= 0;
    }

    public static int getFileIconRes(File file) {

        int iconRes = R.drawable.ic_baseline_document_24;

        if (file == null) {
            return iconRes;
        }

        if (file.isDirectory()) {

            iconRes = R.drawable.ic_baseline_folder_24;
        } else {

            // getFileExtension lowercases, so "Photo.PNG" is looked up as "png"; a name with no
            // dot looks up "".
            String mimeType = MimeTypes.getMimeType(getFileExtension(file.getName()));

            if (!isEmptyOrBlank(mimeType)) {

                if (mimeType.startsWith("image/")) {

                    iconRes = R.drawable.ic_baseline_image_24;
                }

                // application/json
                else if (mimeType.equals("application/json")) {

                    iconRes = R.drawable.ic_baseline_json_24;
                }
            }
        }

        return iconRes;
    }

    /**
     * Build.VERSION_CODES.O is API level 26.
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * where commit would throw; the added fragment can then be missing after a state restore.
     */
    public static void addFragmentToManager(FragmentManager manager, androidx.fragment.app.DialogFragment fragment, String tag) {

        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null and "" are both blank, the latter because the loop never runs; Character.isWhitespace
     * decides the rest, so a string of only U+00A0 no-break spaces is not blank.
     */
    public static boolean isEmptyOrBlank(String str) {

        if (str == null) {
            return true;
        }

        final int length = str.length();

        for (int i = 0; i < length; i++) {

            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * This variant throws IllegalArgumentException with no message at all.
     */
    public static void checkArgument(boolean condition) {

        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgumentMessage(boolean condition, Object message) {

        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Behaves exactly like checkStateMessage; only the nullness annotation on message differs.
     */
    public static void checkStateNullable(boolean condition, @NullableDecl Object message) {

        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkStateMessage(boolean condition, Object message) {

        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * A thread with no Looper gets null from myLooper, which never equals the main Looper, so such
     * threads count as off the main thread.
     */
    public static void checkOnMainThread(String errorMessage) {

        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (!isMainThread) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * await below calls this first, so a blocking wait can never start on the main thread.
     */
    public static void checkNotOnMainThread(String errorMessage) {

        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Milliseconds from date to now; a date in the future gives a negative result and a null date
     * throws NullPointerException.
     */
    public static long elapsedSince(Date date) {
        return nowMillis() - date.getTime();
    }

    public static long nowMillis() {
        return new Date().getTime();
    }

    /**
     * Every transport log helper passes its tag through transportTag, so tag "Foo" is logged as
     * "TransportRuntime.Foo".
     */
    public static void logError(String tag, String message, Throwable ex) {
        Log.e(transportTag(tag), message, ex);
    }

    /**
     * String.format uses the default locale, so numeric arguments follow that locale's digits and
     * separators.
     */
    public static void logDebugVarargs(String tag, String format, Object... args) {
        Log.d(transportTag(tag), String.format(format, args));
    }

    public static void logDebug(String tag, String format, Object arg) {
        Log.d(transportTag(tag), String.format(format, arg));
    }

    public static void logInfo(String tag, String message) {
        Log.i(transportTag(tag), message);
    }

    public static String transportTag(String tag) {
        return "TransportRuntime." + tag;
    }

    /**
     * A blank subString matches anything, even a null superString; otherwise superString must be
     * non-null. Both sides are lowercased with the default locale, so matching follows that
     * locale's case rules.
     */
    public static boolean containsIgnoreCase(String superString, String subString) {

        if (isEmptyOrBlank(subString)) {
            return true;
        }

        return superString.toLowerCase().contains(subString.toLowerCase());
    }

    /**
     * The name check in throwIfFalse runs first, so a blank name throws even when t is non-null; a
     * non-null t is returned unchanged.
     */
    public static <T> T requireArgument(String name, T t, String errorMessage) {
        throwIfFalse(name, t != null, errorMessage, ExceptionType.IllegalArgumentException);
        return t;
    }

    /**
     * Passing null as the message makes throwIfFalse fall back to its "The value passed for
     * '<name>' is not valid." text.
     */
    public static void checkNotBlank(String name, String value) {
        boolean notBlank = !isEmptyOrBlank(value);
        throwIfFalse(name, notBlank, null, ExceptionType.IllegalArgumentException);
    }

    /**
     * A blank valueName is rejected before isValid is even looked at, so it throws for valid
     * values too. For name "count", isValid false and no message, the thrown text is "The value
     * passed for 'count' is not valid."; a non-blank exceptionMessage replaces it.
     */
    public static void throwIfFalse(String valueName, boolean isValid,
                                    String exceptionMessage, ExceptionType exceptionType) {

        if (isEmptyOrBlank(valueName)) {
            String message = "The value passed for 'name' is not valid.";
            if (!isEmptyOrBlank(exceptionMessage)) {
                message = exceptionMessage;
            }
            throw new IllegalArgumentException(message);
        }
        if (isValid) {
            return;
        }
        String message = "The value passed for '" + valueName + "' is not valid.";
        if (!isEmptyOrBlank(exceptionMessage)) {
            message = exceptionMessage;
        }
        final RuntimeException ex;
        // 0 selects IllegalArgumentException, 1 IllegalStateException
        switch (exceptionType.ordinal()) {
            case 0:
                ex = new IllegalArgumentException(message);
                break;
            case 1:
                ex = new IllegalStateException(message);
                break;
            default:
                // Any exceptionType past the first two ordinals throws an IllegalArgumentException
                // about exceptionType itself instead of the requested kind.
                throw new IllegalArgumentException("The value passed for 'exceptionType' is not valid.");
        }
        throw ex;
    }

    /**
     * A read-only mount also counts as available, so true does not mean the storage can be
     * written.
     */
    public static boolean isExternalStorageAvailable() {

        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Takes everything after the last dot and lowercases it with Locale.US, so "archive.tar.GZ"
     * gives "gz", ".bashrc" gives "bashrc", and "README", "file." and blank names give "".
     */
    public static String getFileExtension(String filename) {

        if (isEmptyOrBlank(filename)) {
            return "";
        }

        String extension = null;
        int i = filename.lastIndexOf('.');

        if (i >= 0) {
            extension = filename.substring(i + 1);
        } else {
            return "";
        }

        return !isEmptyOrBlank(extension) ? extension.toLowerCase(Locale.US) : "";
    }

    /**
     * entries and entryValues are parallel arrays scanned up to the shorter length; the first
     * match wins, a null valueToMatch matches a null entry, and no match gives null. With entries
     * {"a","b"} and values {"1","2","3"}, "b" returns "2" and "3" can never be returned.
     */
    public static String findMatchingValue(String valueToMatch, String[] entries, String[] entryValues) {

        int entryCount = Math.min(entries.length, entryValues.length);
        for (int i = 0; i < entryCount; i++) {

            final String entry = entries[i];
            if (valueToMatch == null && entry == null) {
                return entryValues[i];
            }

            if (valueToMatch != null && valueToMatch.equals(entry)) {
                return entryValues[i];
            }
        }

        return null;
    }

    /**
     * Any exception from getCrashlytics, including the one FirebaseApp.getInstance throws when
     * Firebase is not initialised, is logged at INFO and reported as false.
     */
    public static boolean isCrashlyticsAvailable() {

        FirebaseCrashlytics firebaseCrashlytics = null;

        try {
            firebaseCrashlytics = CommonUtils.getCrashlytics();
        } catch (Exception ex) {
            Logger.log(Log.INFO, "CrashlyticsUtils", "Crashlytics is not initialized", ex);
        }

        return firebaseCrashlytics != null;
    }

    /**
     * Uses the default FirebaseApp, so it throws when that app is not initialised, and throws
     * NullPointerException with its own message when the app has no Crashlytics component.
     */
    public static FirebaseCrashlytics getCrashlytics() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        FirebaseCrashlytics crashlytics = firebaseApp.get(FirebaseCrashlytics.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

    /**
     * Everything goes under the single key "value": Double and Long keep their types, anything
     * else is stored as its toString text, so an Integer 5 becomes the String "5" and a null value
     * throws NullPointerException.
     */
    public static void putBundleValue(Bundle bundle, Object value) {

        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * All four animators are inflated afresh on every call and stored in the static fields, so
     * sets from an earlier flip are replaced rather than reused.
     */
    public static void startCardFlip(Context context, View frontView, View backView, boolean showFront) {

        frontIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_in);
        frontOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_out);
        backIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_out);
        backOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_in);

        AnimatorSet frontSet = new AnimatorSet();
        AnimatorSet backSet = new AnimatorSet();

        backIn.setTarget(frontView);
        backOut.setTarget(backView);
        // frontSet plays card_flip_left_out on frontView together with card_flip_right_in on
        // backView; backSet, built next, plays card_flip_right_out on backView with
        // card_flip_left_in on frontView.
        frontSet.playTogether(backIn, backOut);

        frontIn.setTarget(frontView);
        frontOut.setTarget(backView);
        backSet.playTogether(frontOut, frontIn);

        // Exactly one of the two sets is started per call: frontSet when showFront is true,
        // backSet otherwise.
        if (showFront) {
            frontSet.start();
        } else {
            backSet.start();
        }
    }

    /**
     * TextUtils.isEmpty rejects only null and "", so a whitespace-only string passes here although
     * isEmptyOrBlank would call it blank.
     */
    public static String requireNonEmpty(String value) {

        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String requireNonEmptyMessage(String value, Object message) {

        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        } else {
            return value;
        }
    }

    /**
     * Returns the reference so the check can be used inline; a null errorMessage gives the message
     * "null".
     */
    @EnsuresNonNull({"#1"})
    public static <T> T checkNotNull(T reference, Object errorMessage) {

        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    /**
     * Objects.requireNonNull throws NullPointerException with the fixed message "null reference".
     */
    @EnsuresNonNull({"#1"})
    public static <T> T requireNonNullReference(T reference) {

        Objects.requireNonNull(reference, "null reference");
        return reference;
    }

    /**
     * From API 23 the platform's class-based lookup is used and its result returned as is. Earlier
     * releases map each of the twelve listed classes to its service name string; any other class
     * throws IllegalArgumentException.
     */
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getSystemService(serviceClass);
        }
        if (ActivityManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("activity"));
        }
        if (AlarmManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("alarm"));
        }
        if (ClipboardManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("clipboard"));
        }
        if (ConnectivityManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("connectivity"));
        }
        if (DevicePolicyManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("device_policy"));
        }
        if (DisplayManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("display"));
        }
        if (InputMethodManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("input_method"));
        }
        if (LayoutInflater.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("layout_inflater"));
        }
        if (NotificationManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("notification"));
        }
        if (PowerManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("power"));
        }
        if (UiModeManager.class.equals(serviceClass)) {
            return serviceClass.cast(context.getSystemService("uimode"));
        }
        // Vibrator is the last supported class, so this negated test throws for everything not
        // matched above.
        if (!Vibrator.class.equals(serviceClass)) {
            throw new IllegalArgumentException("Unknown service class: " + serviceClass);
        }
        return serviceClass.cast(context.getSystemService("vibrator"));
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return Tasks.forException(exception);
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return Tasks.forResult(result);
    }

    /**
     * Checks success first, then cancellation, and wraps any other outcome's exception in
     * ExecutionException; await calls it only once the task is complete.
     */
    public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {

        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * The main-thread check runs before the null checks. A task that is already complete returns
     * or throws at once without waiting; otherwise Tasks.await blocks for at most the timeout and
     * throws TimeoutException when it runs out.
     */
    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {

        checkNotOnMainThread("Must not be called on the main application thread");
        checkNotNull(task, "Task must not be null");
        checkNotNull(unit, "TimeUnit must not be null");

        if (task.isComplete()) {
            return getResult(task);
        }

        return Tasks.await(task, timeout, unit);
    }

    /**
     * Null arguments fail here with these messages before Tasks.call would see them.
     */
    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {

        checkNotNull(executor, "Executor must not be null");
        checkNotNull(callable, "Callback must not be null");

        return Tasks.call(executor, callable);
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        return Tasks.whenAll(tasks);
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        return Tasks.whenAllComplete(tasks);
    }

    /**
     * Calls function once per attempt and follows redirects. input must be a d.c.a.a.e.d_2.a_2 and
     * each response a d.c.a.a.e.d_2.b_2, or the casts throw ClassCastException. A maxAttempts
     * below 1 makes exactly one call with no redirect handling, and the last response is returned
     * even if it still names a redirect.
     */
    public static <TInput, TResult, TException extends Throwable> TResult retry(int maxAttempts, TInput input,
            d.c.a.a.e.b_2<TInput, TResult, TException> function, d.c.a.a.f.p.a_2<TInput, TResult> retryStrategy) {

        if (maxAttempts < 1) {
            return function.a(input);
        }

        Object response;
        // With maxAttempts 3 and every response redirecting, the counter drops to 2, 1 and then 0
        // after the third call, so at most three calls are made.
        do {
            response = function.a(input);

            d.c.a.a.e.d_2.a_2 request = (d.c.a.a.e.d_2.a_2) input;
            d.c.a.a.e.d_2.b_2 httpResponse = (d.c.a.a.e.d_2.b_2) response;

            // A non-null URL in field b of the response becomes a new request to that URL that
            // keeps fields b and c of the previous request; a null URL ends the loop.
            URL redirectUrl = httpResponse.b;
            if (redirectUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                URL location = httpResponse.b;
                input = (TInput) new d.c.a.a.e.d_2.a_2(location, request.b, request.c);
            } else {
                input = null;
            }
        } while (input != null && --maxAttempts >= 1);

        return (TResult) response;
    }

    /**
     * Revokes read and write for everyone, then grants both back to the owner only, leaving an
     * owner-only file. The order matters because ownerOnly false clears the bits for every class
     * of user while ownerOnly true sets only the owner's. Each failure is logged through
     * monitor.i.a and the remaining steps still run.
     */
    public static void restrictDatabaseFilePermissions(
        s3 monitor,
        SQLiteDatabase database
    ) {
        // The monitor check throws before the database file is touched.
        if (monitor == null) {

            throw new IllegalArgumentException("Monitor must not be null");
        }

        File databaseFile = new File(database.getPath());
        if (!databaseFile.setReadable(false, false)) {

            monitor.i.a("Failed to turn off database read permission");
        }

        if (!databaseFile.setWritable(false, false)) {

            monitor.i.a("Failed to turn off database write permission");
        }

        if (!databaseFile.setReadable(true, true)) {

            monitor.i.a("Failed to turn on database read permission for owner");
        }

        if (!databaseFile.setWritable(true, true)) {

            monitor.i.a("Failed to turn on database write permission for owner");
        }
    }

    /**
     * Creates the table from tableSchema when it is absent, then checks its columns. Each name in
     * the comma-separated expectedColumns must exist; each name and statement pair in columnsToAdd
     * runs its statement when the name is missing; columns left over are logged as extra. Any
     * SQLiteException in the column stage is logged and rethrown.
     */
    public static void ensureTableExists(
        s3 monitor,
        SQLiteDatabase database,
        String table,
        String tableSchema,
        String expectedColumns,
        String[] columnsToAdd
    ) {
        if (monitor == null) {

            throw new IllegalArgumentException("Monitor must not be null");
        }

        boolean z;
        Cursor cursor = null;
        try {

            cursor = database.query(
                "SQLITE_MASTER",
                new String[] {"name"},
                "name=?", new String[] {table},
                null, null, null
            );

            // moveToFirst is true only when sqlite_master has a row with this table name.
            z = cursor.moveToFirst();

        } catch (SQLiteException e) {

            // A failed lookup is logged and treated as "table absent", so tableSchema is executed
            // anyway.
            monitor.i.c(
                "Error querying for table",
                table,
                e
            );

            z = false;
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        if (!z) {
            database.execSQL(tableSchema);
        }
        HashSet<String> hashSet = new HashSet<>();
        try {
            hashSet.addAll(getColumnNames(database, table));
            // split(",") does not trim, so "id, name" requires a column called " name" with a
            // leading space.
            String[] split = expectedColumns.split(",");
            for (String str : split) {
                // Removing each matched name leaves only columns that are neither required nor
                // listed for adding, which is what the extra-columns log reports.
                if (!hashSet.remove(str)) {

                    throw new SQLiteException(new StringBuilder(
                        35 + String.valueOf(table).length() + String.valueOf(str).length()).append(
                        "Table ")
                        .append(table)
                        .append(" is missing required column: ")
                        .append(str).toString());
                }
            }
            if (columnsToAdd != null) {
                // pairs of column name and the statement that adds it
                for (int i = 0; i < columnsToAdd.length; i += 2) {
                    // columnsToAdd must have even length, since an odd length makes i + 1 run past
                    // the end. With {"age", "ALTER TABLE t ADD COLUMN age INTEGER"} the ALTER runs
                    // only when "age" is not already a column.
                    if (!hashSet.remove(columnsToAdd[i])) {
                        database.execSQL(columnsToAdd[i + 1]);
                    }
                }
            }
            // Extra columns are only logged, never dropped.
            if (!hashSet.isEmpty()) {

                monitor.i.c(
                    "Table has extra columns. table, columns",
                    table,
                    TextUtils.join(", ", hashSet)
                );
            }
        } catch (SQLiteException e2) {

            monitor.f.b(
                "Failed to verify columns on table that was just created",
                table
            );

            throw e2;
        }
    }

    /**
     * LIMIT 0 returns no rows but the cursor still reports the column names; tableName is
     * concatenated into the SQL unquoted, so it has to be a plain identifier.
     */
    public static Set<String> getColumnNames(SQLiteDatabase database, String tableName) {

        HashSet<String> hashSet = new HashSet<>();

        String valueOf = String.valueOf(tableName);
        Cursor rawQuery = database.rawQuery(new StringBuilder(valueOf.length() + 22)
            .append("SELECT * FROM ")
            .append(valueOf)
            .append(" LIMIT 0").toString(), null);

        try {

            Collections.addAll(hashSet, rawQuery.getColumnNames());

        } finally {

            rawQuery.close();
        }

        return hashSet;
    }

    /**
     * Skips one protobuf wire-format field whose tag has already been read and returns the
     * position just past it. Field number 0 and wire types 4, 6 and 7 throw; types 1 and 5 advance
     * a fixed 8 or 4 bytes.
     */
    public static int skipField(int prefix, byte[] data, int position, int length, t3 parseResult) throws zzij {

        int fieldNumber = prefix >>> 3;

        if (fieldNumber != 0) {

            int wireType = prefix & 7;

            switch (wireType) {
                case 0:
                    position = readVarint64(data, position, parseResult);

                    return position;
                case 1:
                    position += 8;

                    return position;
                case 2:
                    position = readVarintInto(data, position, parseResult);
                    // Type 2 first reads the byte count into parseResult.a, then jumps over that
                    // many bytes.
                    position += parseResult.a;

                    return position;
                // A group is skipped field by field, recursing, until its matching end tag; for
                // field 3 the start tag is 27 and the end marker 28.
                case 3:

                    int endMarker = (fieldNumber << 3) | 4;

                    int innerPrefix = 0;

                    while (position < length) {

                        position = readVarintInto(data, position, parseResult);

                        innerPrefix = parseResult.a;
                        if (innerPrefix == endMarker) {
                            break;
                        }

                        position = skipField(innerPrefix, data, position, length, parseResult);
                    }
                    // Running past length, or reaching length without having seen the end tag,
                    // throws.
                    if (position > length || innerPrefix != endMarker) {

                        throw zzij.d();
                    }

                    return position;

                case 5:

                    position += 4;

                    return position;

                default:

                    throw zzij.c();
            }
        }

        throw zzij.c();
    }

    /**
     * Decodes a varint of up to 64 bits into parseResult.b and returns the position after its last
     * byte. Bytes 0xAC 0x02 decode as 0x2C | (0x02 << 7) = 300 and return startPosition + 2.
     */
    public static int readVarint64(byte[] data, int startPosition, t3 parseResult) {

        int position = startPosition + 1;

        long resultLong = data[startPosition];

        // A non-negative first byte has no continuation bit, so it is the whole value.
        if (resultLong >= 0L) {
            parseResult.b = resultLong;

            return position;
        }

        byte byteVal = data[position++];

        long value = resultLong & 0x7fL | (long) (byteVal & 0x7f) << 7;

        int offset = 7;

        // Continues while the last byte read is negative, meaning its top bit is set; each further
        // byte adds 7 more bits.
        while (byteVal < 0) {

            byteVal = data[position];
            offset += 7;
            value |= (long) (byteVal & 0x7f) << offset;
            position++;
        }

        parseResult.b = value;

        return position;
    }

    /**
     * Only IOException is swallowed. A Closeable that is not a RealBufferedSink fails the cast with
     * ClassCastException.
     */
    public static void closeQuietly(Closeable closeable) {

        RealBufferedSink sink = (RealBufferedSink) closeable;

        try {
            // the cast target may not declare IOException
            if (false) {
                throw (IOException) null;
            }

            sink.close();

        } catch (IOException ignored) {
        }
    }

    /**
     * Called after the first byte has been read: firstByte is that byte, continuation bit set, and
     * position points at the next one. Each following byte adds 7 bits until one is non-negative;
     * firstByte 0xAC followed by 0x02 stores 44 | 2 << 7 = 300 in parseResult.a.
     */
    public static int readVarint32(int firstByte, byte[] data, int position, t3 parseResult) {

        int resultInt = firstByte & 127;

        byte byteVal = data[position++];

        if (byteVal >= 0) {

            parseResult.a = resultInt | (byteVal << 7);

            return position;
        }

        resultInt |= (byteVal & 127) << 7;

        byteVal = data[position++];

        if (byteVal >= 0) {
            parseResult.a = resultInt | (byteVal << 14);

            return position;
        }

        resultInt |= (byteVal & 127) << 14;

        byteVal = data[position++];

        if (byteVal >= 0) {
            parseResult.a = resultInt | (byteVal << 21);

            return position;
        }

        resultInt |= (byteVal & 127) << 21;

        byteVal = data[position++];

        if (byteVal >= 0) {
            // A fifth byte shifted by 28 keeps only its low 4 bits inside the int, which completes
            // the 32 bits.
            parseResult.a = resultInt | (byteVal << 28);

            return position;
        }

        resultInt |= (byteVal & 127) << 28;

        // skip the remaining high bytes of a longer varint
        while (data[position++] < 0) {
        }

        parseResult.a = resultInt;

        return position;
    }

    /**
     * width and height are in dp and go through dpToPx, so 24 by 24 at display density 3 gives a
     * 72 by 72 pixel bitmap. setBounds has to come before draw so the drawable is scaled to the
     * whole bitmap.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, int width, int height) {

        final int widthInPixels = dpToPx(context, width);
        final int heightInPixels = dpToPx(context, height);

        Bitmap bitmap = Bitmap.createBitmap(widthInPixels, heightInPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, widthInPixels, heightInPixels);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1.4 px becomes 1 and 1.5 px
     * becomes 2. A positive size that rounds to 0, such as 0.3 px, is raised to 1, while a
     * negative one truncates toward zero, -0.6 px giving 0.
     */
    public static int dpToPx(Context context, float dp) {

        float pixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.getResources().getDisplayMetrics()
        );

        int pixelsTruncated = (int) (pixels + 0.5);
        if (pixelsTruncated == 0 && pixels > 0.0F) {
            pixelsTruncated = 1;
        }

        return pixelsTruncated;
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases everything, so "userName"
     * becomes "user_name", "UserName" gets a leading underscore and "URL" becomes "_u_r_l".
     * appendFieldsToString lowercases the first letter before calling it, so its names start
     * without one.
     */
    public static final String toSnakeCase(String text) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < text.length(); ++i) {

            char c = text.charAt(i);

            if (Character.isUpperCase(c)) {
                sb.append("_");
            }

            sb.append(Character.toLowerCase(c));
        }

        return sb.toString();
    }

    /**
     * Characters alternate starting with a, so "ace" and "bd" give "abcde".
     */
    public static String interleaveStrings(String a, String b) {

        int diff = a.length() - b.length();
        // a must be as long as b or exactly one character longer; anything else throws.
        if (diff < 0 || diff > 1) {

            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(a.length() + b.length());

        for (int i = 0; i < a.length(); i++) {

            sb.append(a.charAt(i));

            if (b.length() > i) {

                sb.append(b.charAt(i));
            }
        }

        return sb.toString();
    }

    /**
     * Only the space character separates words. The first character of the string and the first
     * after each space are title-cased and the rest left unchanged, so "hello wORLD" becomes
     * "Hello WORLD" and a tab does not start a new word. Blank strings come back unchanged.
     */
    public static String toTitleCase(String str) {

        char[] delimiters = {' '};
        if (str == null) {
            return null;
        }

        if (isEmptyOrBlank(str)) {
            return str;
        }

        char[] buffer = str.toCharArray();

        boolean capitalizeNext = true;

        for (int i = 0; i < buffer.length; i++) {

            char ch = buffer[i];

            boolean isDelimiter = false;

            for (int j = 0; j < 1; j++) {
                if (ch == delimiters[j]) {
                    isDelimiter = true;

                    break;
                }
            }

            if (isDelimiter) {
                capitalizeNext = true;

                continue;
            }

            if (capitalizeNext) {
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }

        }

        return new String(buffer);
    }

    /**
     * The bundle carries only the view model's class and the key built from its class and style,
     * not the view model itself; the three fragment factories below set it as their arguments.
     */
    public static <T extends DialogViewModel> Bundle buildViewModelArgs(T viewModel) {

        Class<? extends DialogViewModel> viewModelClass = viewModel.getClass();
        final String viewModelKey = ViewModels.getViewModelKey(viewModel.getClass(), viewModel.style);

        Bundle bundle = new Bundle(2);
        bundle.putSerializable("com.dalrimex.dialogs.extra.VIEW_MODEL_CLASS", viewModelClass);
        bundle.putString("com.dalrimex.dialogs.extra.VIEW_MODEL_KEY", viewModelKey);

        return bundle;
    }

    @SafeVarargs
    public static <I extends Identifiable> IdentifiableViewModel<I> createDialogViewModel(
        ComponentActivity componentActivity,
        int style,
        String title,
        androidx.lifecycle.MutableLiveData<I> selectedObserver,
        I... items
    ) {

        IdentifiableViewModel<I> viewModel = new IdentifiableViewModel<>();

        viewModel = ViewModels.getViewModel(componentActivity, IdentifiableViewModel.class, style);

        // Style, selection, title and items are all assigned on every call, replacing whatever the
        // returned view model already held.
        viewModel.style = style;
        viewModel.selection = selectedObserver;
        viewModel.titleText = title;

        // items is copied into a fresh list sized to its length, so later writes to the varargs
        // array do not reach the view model.
        ArrayList<I> itemsList = new ArrayList<>(items.length);
        viewModel.items = itemsList;

        Collections.addAll(itemsList, items);

        return viewModel;
    }

    public static AlertDialogFragment<AlertViewModel> createDialogFragment(AlertViewModel viewModel) {

        AlertDialogFragment<AlertViewModel> fragment = new AlertDialogFragment<>();
        Bundle args = buildViewModelArgs(viewModel);
        fragment.setArguments(args);

        return fragment;
    }

    public static <I extends Identifiable> IdentifiableDialogFragment<I> createViewModelFragment(IdentifiableViewModel<I> viewModel) {

        IdentifiableDialogFragment<I> fragment = new IdentifiableDialogFragment<>();
        Bundle args = buildViewModelArgs(viewModel);
        fragment.setArguments(args);

        return fragment;
    }

    public static ProgressDialogFragment createPickerFragment(ProgressViewModel viewModel) {

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = buildViewModelArgs(viewModel);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A new Moshi is built on every call: StandardAdapters first, then one IdentifiableJsonAdapter
     * per type in IdentifiableRegistry.types, so types registered later are picked up by the next
     * call. A registered type whose getType returns null throws IllegalArgumentException and no
     * Moshi is returned.
     */
    public static Moshi buildMoshi() {

        Moshi.Builder builder = new Moshi.Builder();

        builder.add(new StandardAdapters());

        // registerAdapters
        for (IdentifiableType type : IdentifiableRegistry.types.values()) {

            Type nativeType = type.getType();

            IdentifiableJsonAdapter delegate = new IdentifiableJsonAdapter<>(type);

            if (nativeType == null) {
                throw new IllegalArgumentException("type == null");
            }

            builder.add(nativeType, delegate);
        }

        return builder.build();
    }

    /**
     * Each call builds a fresh Moshi through buildMoshi, so adapters are not shared between calls.
     */
    public static <T> T fromJson(String data, Class<T> valueType) throws IOException {

        Moshi moshi = buildMoshi();
        final JsonAdapter<T> adapter = moshi.adapter(valueType);

        return adapter.fromJson(data);
    }

    public static <T> T fromJsonSource(okio.BufferedSource jsonSource, Class<T> valueType) throws IOException {

        Moshi moshi = buildMoshi();
        final JsonAdapter<T> adapter = moshi.adapter(valueType);
        Objects.requireNonNull(adapter);

        return adapter.fromJson(JsonReader.of(jsonSource));
    }

    /**
     * The adapter comes from value's runtime class, so value must be non-null and a subclass is
     * written with its own adapter, not the declared type's.
     */
    public static <T> void toJson(okio.BufferedSink jsonSink, T value) throws IOException {

        JsonAdapter adapter = buildMoshi().adapter(value.getClass());
        Objects.requireNonNull(adapter);

        adapter.toJson(JsonWriter.of(jsonSink), value);
    }

    /**
     * Formats the current local time as yyyyMMdd_HHmmss with Locale.US digits. The month is
     * Calendar.MONTH plus 1 because Calendar counts months from 0, and the zero-padded parts make
     * the strings sort by time.
     */
    public static String getTimestampString() {

        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return String.format(
            Locale.US,
            "%d%02d%02d_%02d%02d%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND)
        );
    }

    /**
     * Looks up the exact runtime class of instance, so subclasses of a registered class do not
     * match. The registry is read under IdentifiableRegistry.lock, but parse runs after the lock
     * is released. An unregistered class returns instance unchanged.
     */
    public static <I extends Identifiable> I withRegisteredAdapter(int it, I instance) {

        Class<? extends Identifiable> type = instance.getClass();
        IdentifiableType identifiableType;

        synchronized (IdentifiableRegistry.lock) {

            HashMap types = IdentifiableRegistry.types;
            if (types.containsKey(type)) {
                identifiableType = (IdentifiableType) types.get(type);
            } else {
                identifiableType = null;
            }
        }

        if (identifiableType == null) {
            return instance;
        }

        return (I) identifiableType.parse(it, instance);
    }

    /**
     * Handles the one-byte case here; anything longer is passed to readVarint32 with the first
     * byte and the position after it.
     */
    public static int readVarintInto(byte[] data, int initialPos, t3 parseResult) {

        byte value = data[initialPos];

        int pos = initialPos + 1;

        if (value >= 0) {

            parseResult.a = value;

            return pos;
        }

        return readVarint32(value, data, pos, parseResult);
    }

    /**
     * The caller has already read the first tag. This reads its value, then keeps peeking at the
     * next tag and reading another value while that tag equals prefix. On a different tag it
     * returns that tag's position, not the position past it, so the caller reads the tag again.
     */
    public static int readRepeatedVarint(int prefix, byte[] data, int initialPos, int buffLimit, b5<?> list, t3 parseResult) {

        x4 intArrayList = (x4) list;

        int pos = readVarintInto(data, initialPos, parseResult);

        // Each decoded int is handed to j on list cast to x4, so list must be an x4.
        intArrayList.j(parseResult.a);

        while (pos < buffLimit) {

            int nextPos = readVarintInto(data, pos, parseResult);
            if (prefix != parseResult.a) {
                break;
            }

            pos = readVarintInto(data, nextPos, parseResult);
            intArrayList.j(parseResult.a);
        }

        return pos;
    }

    /**
     * Reads a byte count, then varints until the position reaches exactly currentPos plus that
     * count. Count 3 with bytes 0x01 0xAC 0x02 yields 1 and 300; a varint crossing the end makes
     * the position overshoot and throws.
     */
    public static int parsePackedVarints(byte[] data, int initialPos, b5<?> list, t3 result) throws zzij {

        x4 intArrayList = (x4) list;

        int currentPos = readVarintInto(data, initialPos, result);

        int endPos = currentPos + result.a;

        while (currentPos < endPos) {

            currentPos = readVarintInto(data, currentPos, result);

            intArrayList.j(result.a);
        }

        if (currentPos != endPos) {
            throw zzij.a();
        }

        return currentPos;
    }

    /**
     * Same tag-peeking loop as readRepeatedVarint, but each element is a length-prefixed message
     * whose parsed object, left in result.c, is appended to list.
     */
    public static int parseRepeatedMessage(q6<?> schema, int prefix, byte[] data, int initialPos, int buffLimit, b5<?> list, t3 result) throws zzij {

        int pos = parseLengthPrefixedMessage(schema, data, initialPos, buffLimit, result);

        ((List) list).add(result.c);

        while (pos < buffLimit) {

            int nextPos = readVarintInto(data, pos, result);

            if (prefix != result.a) {
                break;
            }

            pos = parseLengthPrefixedMessage(schema, data, nextPos, buffLimit, result);

            ((List) list).add(result.c);
        }

        return pos;
    }

    /**
     * The length's first byte is read inline; a negative byte means a multi-byte varint, which
     * readVarint32 finishes. The length must fit between pos and buffLimit, else it throws. The
     * object from schema.a() is filled by schema.i over pos to pos + length, passed to schema.d
     * and stored in result.c; on success pos + length is returned.
     */
    public static int parseLengthPrefixedMessage(q6 schema, byte[] data, int initialPos, int buffLimit, t3 result) throws zzij {

        int pos = initialPos + 1;
        int length = data[initialPos];

        if (length < 0) {

            pos = readVarint32(length, data, pos, result);
            length = result.a;
        }

        if (length >= 0 && length <= buffLimit - pos) {

            Object message = schema.a();

            final int endPos = pos + length;

            schema.i(
                message,
                data,
                pos,
                endPos,
                result
            );

            schema.d(message);

            result.c = message;

            return endPos;
        }

        throw zzij.a();
    }

    /**
     * Bounds are checked against data.length, not a caller's limit. A negative length and one
     * longer than the remaining bytes throw different errors.
     */
    public static int readBytes(byte[] data, int initialPos, t3 result) throws zzij {

        int pos = readVarintInto(data, initialPos, result);

        int length = result.a;

        if (length < 0) {

            throw zzij.b();
        }

        if (length > data.length - pos) {

            throw zzij.a();
        }

        // A zero length stores ByteString.EMPTY instead of slicing.
        if (length == 0) {

            result.c = ByteString.EMPTY;

            return pos;
        }

        ByteString buf = ByteString.copyFrom(data, pos, length);

        result.c = buf;

        return pos + length;
    }

    /**
     * Decodes size bytes as a String with the charset held in w4.a; a size of 0 stores "" directly
     * and a negative size throws.
     */
    public static int readUtf8String(byte[] data, int initialPos, t3 parseResult) throws zzij {

        int startPos = readVarintInto(data, initialPos, parseResult);

        final int size = parseResult.a;

        if (size < 0) {
            throw zzij.b();
        }
        if (size == 0) {

            parseResult.c = "";

            return startPos;
        }

        String processed = new String(data, startPos, size, w4.a);

        parseResult.c = processed;

        return startPos + size;
    }

    /**
     * The object from messageSchema.k.b(messageSchema.e) is filled by m from position up to limit
     * with endGroup passed along, then passed to d and left in parseResult.c; m's returned
     * position is returned as is.
     */
    public static int parseMessage(q6 schema, byte[] data, int position, int limit, int endGroup, t3 parseResult) {

        e6 messageSchema = (e6) schema;

        Object defaultInstance = messageSchema.k.b(messageSchema.e);
        position = messageSchema.m(defaultInstance, data, position, limit, endGroup, parseResult);

        messageSchema.d(defaultInstance);

        parseResult.c = defaultInstance;

        return position;
    }

    /**
     * Same framing as readUtf8String, but the bytes are turned into text by j7.a.c instead of the
     * String constructor.
     */
    public static int readProtoString(byte[] data, int initialPos, t3 result) throws zzij {

        int startPos = readVarintInto(data, initialPos, result);

        final int size = result.a;

        if (size < 0) {
            throw zzij.b();
        }
        if (size == 0) {

            result.c = "";

            return startPos;
        }

        String processed = j7.a.c(data, startPos, size);

        result.c = processed;

        return startPos + size;
    }

    /**
     * Builds one code point from a four-byte UTF-8 sequence and writes it as two chars at index
     * and index + 1, so resultArr needs room for both. The shift test rejects bad lead and second
     * byte pairs: 0xF4 with 0x90 sums to 0x40000000, shifts to 1 and throws, while 0xF4 with 0x8F
     * gives 0x3FFFFFFF and passes.
     */
    public static void decodeUtf8FourBytes(byte b1, byte b2, byte b3, byte b4, char[] resultArr, int index) throws zzij {

        if (isContinuationByte(b2) || (((b1 << 28) + (b2 + 112)) >> 30) != 0 || isContinuationByte(b3) || isContinuationByte(b4)) {

            throw zzij.e();
        }

        int codepoint = ((b1 & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);

        // Code points above U+FFFF become a UTF-16 surrogate pair: for U+1F600, 0x1F600 >>> 10 is
        // 0x7D, plus 55232 gives 0xD83D, and 0x1F600 & 1023 is 0x200, plus 56320 gives 0xDE00.
        resultArr[index] = (char) ((codepoint >>> 10) + 55232);
        resultArr[index + 1] = (char) ((codepoint & 1023) + 56320);
    }

    /**
     * Lead byte 0xE0 with a second byte below 0xA0, or 0xED with one at 0xA0 or above, throws;
     * these are the overlong and surrogate forms UTF-8 disallows.
     */
    public static void decodeUtf8ThreeBytes(byte b1, byte b2, byte b3, char[] resultArr, int index) throws zzij {

        if (isContinuationByte(b2) || ((b1 == -32 && b2 < -96) || ((b1 == -19 && b2 >= -96) || isContinuationByte
            (b3)))) {

            throw zzij.e();
        }

        // Bytes 0xE2 0x82 0xAC give (2 << 12) | (2 << 6) | 0x2C = 0x20AC.
        resultArr[index] = (char) (((b1 & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
    }

    /**
     * A signed lead byte below -62, such as 0xC0 or 0xC1, throws, as those leads could only encode
     * overlong forms. Bytes 0xC3 0xA9 give (3 << 6) | 0x29 = 0xE9.
     */
    public static void decodeUtf8TwoBytes(byte b1, byte b2, char[] resultArr, int index) throws zzij {

        if (b1 < -62 || isContinuationByte(b2)) {

            throw zzij.e();
        }

        resultArr[index] = (char) (((b1 & 31) << 6) | (b2 & 63));
    }

    /**
     * Jumps over the field's payload using the size from its header, without reading any of it.
     */
    public static void skipParcelField(Parcel parcel, int prefix) {

        int size = readSize(parcel, prefix);
        int dataPosition = parcel.dataPosition();
        int position = dataPosition + size;
        parcel.setDataPosition(position);
    }

    /**
     * As in closeQuietly, a Flushable that is not a RealBufferedSink throws ClassCastException,
     * and only IOException from flush is swallowed.
     */
    public static void flushQuietly(Flushable flushable) {

        RealBufferedSink sink = (RealBufferedSink) flushable;

        try {
            // the cast target may not declare IOException
            if (false) {
                throw (IOException) null;
            }

            sink.flush();
        } catch (IOException unused) {
        }
    }

    /**
     * The header must declare exactly 8 bytes, else SafeParcelReader.ParseException is thrown
     * before anything is read.
     */
    public static long readLong(Parcel parcel, int prefix) {

        checkParcelSize(parcel, prefix, 8);
        return parcel.readLong();
    }

    /**
     * Assembles eight bytes little-endian, lowest first. Masking each with 0xff stops sign
     * extension, where byte 0xFF would otherwise become -1 and set every higher bit; bytes 01 00
     * 00 00 00 00 00 00 give 1.
     */
    public static long readFixed64(byte[] data, int initialPos) {

        final long b0 = data[initialPos] & 0xffL;
        final long b1 = data[initialPos + 1] & 0xffL;
        final long shifted1 = (b1 << 8);
        final long b2 = data[initialPos + 2] & 0xffL;
        final long shifted2 = (b2 << 16);
        final long b3 = (data[initialPos + 3] & 0xffL);
        final long shifted3 = (b3 << 24);
        final long b4 = (data[initialPos + 4] & 0xffL);
        final long shifted4 = (b4 << 32);
        final long b5 = (data[initialPos + 5] & 0xffL);
        final long shifted5 = (b5 << 40);
        final long b6 = (data[initialPos + 6] & 0xffL);
        final long shifted6 = (b6 << 48);
        final long b7 = (data[initialPos + 7] & 0xffL);

        return b0 | shifted1 | shifted2 | shifted3 | shifted4 | shifted5
            | shifted6 | (b7 << 56);
    }

    /**
     * Same little-endian order over four bytes; a top byte of 0x80 or more makes the int negative.
     */
    public static int readFixed32(byte[] data, int initialPos) {
        return (data[initialPos] & 255) | ((data[initialPos + 1] & 255) << 8) | ((data[initialPos + 2] & 255) << 16)
            | ((data[initialPos + 3] & 255) << 24);
    }

    /**
     * Escapes the double quote, single quote and backslash with a backslash, turns the seven named
     * control bytes into \a \b \t \n \v \f \r, and writes any other byte outside 32 to 126 as a
     * three-digit octal escape. Byte 0xC8 is -56 as signed and still yields \310, because each
     * shift is masked to its own bits.
     */
    public static String escapeProtoString(ByteString byteString) {

        StringBuilder out2 = new StringBuilder(byteString.size());

        for (int i2 = 0; i2 < byteString.size(); i2++) {
            byte charCode = byteString.byteAt(i2);
            if (charCode != 34) {
                if (charCode == 39) {
                    out2.append("\\'");
                } else if (charCode != 92) {
                    switch (charCode) {
                        case 7:
                            out2.append("\\a");
                            break;
                        case 8:
                            out2.append("\\b");
                            break;
                        case 9:
                            out2.append("\\t");
                            break;
                        case 10:
                            out2.append("\\n");
                            break;
                        case 11:
                            out2.append("\\v");
                            break;
                        case 12:
                            out2.append("\\f");
                            break;
                        case 13:
                            out2.append("\\r");
                            break;
                        default:
                            if (charCode < 32 || charCode > 126) {
                                out2.append('\\');

                                out2.append((char) (((charCode >>> 6) & 3) + 48));

                                out2.append((char) (((charCode >>> 3) & 7) + 48));

                                out2.append((char) ((charCode & 7) + 48));
                                break;
                            } else {

                                out2.append((char) charCode);
                            }
                    }
                } else {
                    out2.append("\\\\");
                }
            } else {
                out2.append("\\\"");
            }
        }

        return out2.toString();
    }

    /**
     * Renders a message as indented text by reflection, driven only by no-argument methods whose
     * names start with get, taken in alphabetical order from the TreeSet. List getters become
     * repeated fields and public non-deprecated Map getters become map fields. Other getters are
     * printed only when a matching set method exists and the value counts as present. Unknown
     * fields come last, named by their field number.
     */
    public static void appendFieldsToString(c6 message, StringBuilder buffer, int indent) {

        Map<String, Method> getters = new HashMap<>();
        Map<String, Method> methods = new HashMap<>();
        TreeSet<String> getterNames = new TreeSet<>();

        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        int unknownIndex = 0;

        for (Method method : declaredMethods) {

            methods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {

                getters.put(method.getName(), method);
                if (method.getName().startsWith("get")) {

                    getterNames.add(method.getName());
                }
            }
        }

        for (String getterName : getterNames) {

            String fieldName;
            if (getterName.startsWith("get")) {
                fieldName = getterName.substring(3);
            } else {
                fieldName = getterName;
            }

            boolean hasField = true;

            // repeated fields
            if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && !fieldName.equals("List")) {

                // For getter getPhoneNumbersList the name becomes phoneNumbers and is printed as
                // phone_numbers.
                String name = fieldName.substring(0, 1).toLowerCase()
                    + fieldName.substring(1, fieldName.length() - 4);

                Method listMethod = getters.get(getterName);

                // The getter must be declared to return List exactly; one declared as ArrayList
                // falls through to the later checks.
                if (listMethod != null && listMethod.getReturnType().equals(List.class)) {

                    appendField(buffer, indent, toSnakeCase(name), u4.q(listMethod, message));

                    continue;
                }
            }

            // map fields
            if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {

                String name = fieldName.substring(0, 1).toLowerCase()
                    + fieldName.substring(1, fieldName.length() - 3);

                Method mapMethod = getters.get(getterName);

                if (mapMethod != null
                    && mapMethod.getReturnType().equals(Map.class)
                    && !mapMethod.isAnnotationPresent(Deprecated.class)
                    && Modifier.isPublic(mapMethod.getModifiers())) {

                    appendField(buffer, indent, toSnakeCase(name), u4.q(mapMethod, message));

                    continue;
                }
            }

            // singular fields have a setter
            if (methods.get("set" + fieldName) != null) {

                // getNameBytes is skipped when getName also exists, so the same field is not
                // printed twice.
                if (fieldName.endsWith("Bytes")) {

                    String baseName = fieldName.substring(0, fieldName.length() - 5);

                    if (getters.containsKey("get" + baseName)) {
                        continue;
                    }
                }

                String name = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);

                Method getterMethod = getters.get("get" + fieldName);
                Method hasMethod = getters.get("has" + fieldName);

                if (getterMethod != null) {

                    Object value = u4.q(getterMethod, message);

                    // Without a hasFoo method, presence is inferred. false, 0, 0.0, "", ByteString.EMPTY, a
                    // message identical to its h() result, or an enum with ordinal 0 counts as
                    // unset and is left out.
                    if (hasMethod == null) {
                        final boolean isDefault;

                        if (value instanceof Boolean) {

                            isDefault = !((Boolean) value).booleanValue();
                        } else if (value instanceof Integer) {

                            isDefault = ((Integer) value).intValue() == 0;
                        } else if (value instanceof Float) {

                            isDefault = ((Float) value).floatValue() == 0.0f;
                        } else if (value instanceof Double) {

                            isDefault = ((Double) value).doubleValue() == 0.0d;
                        } else if (value instanceof String) {

                            isDefault = value.equals("");
                        } else if (value instanceof ByteString) {

                            isDefault = value.equals(ByteString.EMPTY);
                        } else if (value instanceof c6) {

                            isDefault = value == ((c6) value).h();
                        } else if (!(value instanceof Enum) || ((Enum) value).ordinal() != 0) {

                            isDefault = false;
                        } else {

                            isDefault = true;
                        }

                        if (isDefault) {
                            hasField = false;
                        }
                    } else {

                        // The hasFoo result decides presence; it is cast to Boolean, so that
                        // method must return a boolean.
                        hasField = (Boolean) u4.q(hasMethod, message);
                    }

                    if (hasField) {

                        appendField(buffer, indent, toSnakeCase(name), value);
                    }
                }
            }
        }

        // If message is a u4.d_2 whose zzc.l() iterator has any entry, NoSuchMethodError is thrown
        // instead of finishing the text.
        if (message instanceof u4.d_2) {

            Iterator iterator = ((u4.d_2) message).zzc.l();

            if (iterator.hasNext()) {

                u4.c_2 key = (u4.c_2) ((Map.Entry) iterator.next()).getKey();

                throw new NoSuchMethodError();
            }
        }

        // message is cast to u4 here, so any other c6 throws ClassCastException. Each stored
        // unknown value is printed under its tag shifted right by 3, so tag 26 prints as "3".
        UnknownFieldSetLite unknowns = ((u4) message).zzb;

        if (unknowns != null) {
            for (; unknownIndex < unknowns.count; unknownIndex++) {
                appendField(buffer, indent, String.valueOf(unknowns.tags[unknownIndex] >>> 3), unknowns.objects[unknownIndex]);
            }
        }
    }

    /**
     * Lists and maps print nothing themselves: each element or map entry is printed as its own
     * field under the same name. Every other value starts a new line indented by indent spaces.
     */
    public static final void appendField(StringBuilder buffer, int indent, String name, Object value) {

        if (value instanceof List) {

            for (Object it : (List<?>) value) {

                appendField(buffer, indent, name, it);
            }

            return;
        }

        if (value instanceof Map) {

            Set<?> entries = ((Map<?, ?>) value).entrySet();

            for (Object entry : entries) {

                appendField(
                    buffer,
                    indent,
                    name,
                    entry
                );
            }

            return;
        }
        buffer.append('\n');
        for (int i = 0; i < indent; i++) {

            buffer.append(' ');
        }

        buffer.append(name);
        if (value instanceof String) {

            buffer.append(": \"");

            // Strings get the same byte-by-byte escaping as ByteString values, after conversion
            // with the charset in w4.a.
            buffer.append(escapeProtoString(new LiteralByteString(((String) value).getBytes(w4.a))));

            buffer.append('\"');
            return;
        }
        if (value instanceof ByteString) {

            buffer.append(": \"");

            buffer.append(escapeProtoString((ByteString) value));

            buffer.append('\"');
            return;
        }
        // A nested message named "child" at indent 0 holding id = 1 renders as a newline, "child
        // {", a newline, "  id: 1", a newline and "}".
        if (value instanceof u4) {

            buffer.append(" {");

            appendFieldsToString((u4) value, buffer, indent + 2);

            buffer.append("\n");
            for (int i = 0; i < indent; i++) {
                buffer.append(' ');
            }

            buffer.append("}");
            return;
        }
        // A map entry is written like a nested message with two fields named key and value,
        // indented two more spaces.
        if (value instanceof Map.Entry) {

            buffer.append(" {");
            int i = indent + 2;

            appendField(buffer, i, "key", ((Map.Entry<?, ?>) value).getKey());

            appendField(buffer, i, "value", ((Map.Entry<?, ?>) value).getValue());

            buffer.append("\n");
            for (int i2 = 0; i2 < indent; i2++) {
                buffer.append(' ');
            }

            buffer.append("}");
            return;
        }
        // Everything else, numbers, booleans and enums included, is printed with toString after ":
        // ".
        buffer.append(": ");

        buffer.append(value.toString());
    }

    /**
     * A size of 0 stands for null. Otherwise, after the read, the position is moved to start plus
     * size, so the next field is found even if the read consumed fewer bytes than the header
     * declared.
     */
    public static IBinder readIBinder(Parcel parcel, int prefix) {

        int readSize = readSize(parcel, prefix);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {

            return null;
        } else {

            IBinder readStrongBinder = parcel.readStrongBinder();
            parcel.setDataPosition(dataPosition + readSize);
            return readStrongBinder;
        }
    }

    /**
     * When the upper 16 bits of prefix are all ones the real size follows as its own int;
     * otherwise the upper 16 bits are the size. Prefix 0x00080002 gives 8 without reading, while
     * 0xFFFF0002 reads the next int.
     */
    public static int readSize(Parcel parcel, int prefix) {

        if ((prefix & -65536) != -65536) {

            return (prefix >> 16) & 65535;
        } else {

            return parcel.readInt();
        }
    }

    /**
     * Same null and repositioning rules as readIBinder, with creator building the object from the
     * section.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int prefix, Parcelable.Creator<T> creator) {

        int readSize = readSize(parcel, prefix);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {

            return null;
        } else {

            T createFromParcel = creator.createFromParcel(parcel);
            parcel.setDataPosition(dataPosition + readSize);
            return createFromParcel;
        }
    }

    /**
     * Same null and repositioning rules; the array comes from createTypedArray over the section.
     */
    public static <T> T[] readTypedArray(Parcel parcel, int prefix, Parcelable.Creator<T> creator) {

        int readSize = readSize(parcel, prefix);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {

            return null;
        } else {

            T[] typedArray = parcel.createTypedArray(creator);
            parcel.setDataPosition(dataPosition + readSize);
            return typedArray;
        }
    }

    public static int readInt(Parcel parcel, int prefix) {

        checkParcelSize(parcel, prefix, 4);
        return parcel.readInt();
    }

    /**
     * A header declaring 8 where 4 is expected gives the message "Expected size 4 got 8 (0x8)".
     */
    public static void checkParcelSize(Parcel parcel, int prefix, int standartSize) {

        int readSize = readSize(parcel, prefix);
        if (readSize != standartSize) {
            String valueOf = String.valueOf(Integer.toHexString(readSize));
            throw new SafeParcelReader.ParseException(new StringBuilder(46 + valueOf.length())
                .append("Expected size ").append(standartSize)
                .append(" got ")
                .append(readSize)
                .append(" (0x")
                .append(valueOf)
                .append(")").toString(), parcel);
        }
    }

    /**
     * Values of 65535 or more use the two-int form, since a size of 65535 in the upper half would
     * read back as the all-ones marker. Position 2 with value 8 writes the single int 0x00080002.
     */
    public static void writeSmallOrLargeHeader(Parcel parcel, int position, int value) {
        if (value >= 65535) {
            parcel.writeInt(-65536 | position);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(position | (value << 16));
        }
    }

    /**
     * Always writes the two-int form with size 0 and returns the position after it;
     * finishParcelSection later replaces that 0 with the real size, so the two calls must be
     * paired around the payload.
     */
    public static int writeHeaderPlaceholder(Parcel parcel, int prefix) {
        parcel.writeInt(prefix | -65536);

        parcel.writeInt(0);

        return parcel.dataPosition();
    }

    /**
     * A null string with mayNull writes a header of size 0, which readStringValue reads back as
     * null; without mayNull nothing is written and the field is absent.
     */
    public static void writeStringField(Parcel parcel, int prefix, String string, boolean mayNull) {

        if (string == null) {
            if (mayNull) {

                writeSmallOrLargeHeader(
                    parcel,
                    prefix,
                    0
                );
            }

            return;
        }

        int headerPosition = writeHeaderPlaceholder(parcel, prefix);

        parcel.writeString(string);

        finishParcelSection(parcel, headerPosition);
    }

    /**
     * headerPosition must be the value writeHeaderPlaceholder returned, so headerPosition - 4 is
     * the 0 it wrote. With headerPosition 100 and a payload ending at 112, 12 is written at 96 and
     * the position goes back to 112 so later writes append.
     */
    public static void finishParcelSection(Parcel parcel, int headerPosition) {

        int payloadEndPosition = parcel.dataPosition();

        int headerStartPosition = headerPosition - 4;
        parcel.setDataPosition(headerStartPosition);

        int sectionSize = payloadEndPosition - headerPosition;

        parcel.writeInt(sectionSize);

        parcel.setDataPosition(payloadEndPosition);
    }

    /**
     * Same null handling and size patching as writeStringField; flags is passed through to
     * writeToParcel.
     */
    public static void writeParcelableField(Parcel parcel, int prefix, Parcelable parcelable, int flags, boolean mayNull) {

        if (parcelable == null) {
            if (mayNull) {

                writeSmallOrLargeHeader(
                    parcel,
                    prefix,
                    0
                );
            }

            return;
        }

        int headerPosition = writeHeaderPlaceholder(parcel, prefix);

        parcelable.writeToParcel(parcel, flags);

        finishParcelSection(parcel, headerPosition);
    }

    /**
     * Same null handling and size patching as writeStringField, with writeBundle as the payload.
     */
    public static void writeBundleField(Parcel parcel, int prefix, Bundle bundle, boolean mayNull) {

        if (bundle == null) {
            if (mayNull) {

                writeSmallOrLargeHeader(
                    parcel,
                    prefix,
                    0
                );
            }

            return;
        }

        int headerPosition = writeHeaderPlaceholder(parcel, prefix);

        parcel.writeBundle(bundle);

        finishParcelSection(parcel, headerPosition);
    }

    /**
     * The section holds the element count, then for each element either 0 for null or the
     * element's byte size followed by its bytes.
     */
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int prefix, T[] array, int value2, boolean mayNull) {

        if (array == null) {
            if (mayNull) {
                writeSmallOrLargeHeader(parcel, prefix, 0);
            }

            return;
        }

        int headerPosition = writeHeaderPlaceholder(parcel, prefix);

        parcel.writeInt(array.length);

        for (T item : array) {

            if (item == null) {

                parcel.writeInt(0);
            } else {

                // orig marks where the 1 goes; once the element is written the position returns
                // there to overwrite the 1 with the element's size, then jumps back to end.
                int orig = parcel.dataPosition();
                parcel.writeInt(1);

                int start = parcel.dataPosition();

                item.writeToParcel(parcel, value2);

                int end = parcel.dataPosition();
                parcel.setDataPosition(orig);

                int delta = end - start;

                parcel.writeInt(delta);
                parcel.setDataPosition(end);
            }
        }

        finishParcelSection(parcel, headerPosition);
    }

    /**
     * Throws on any mismatch between the position and the expected end, whether the reader stopped
     * short of it or went past it.
     */
    public static void enforceFullyRead(Parcel parcel, int prefix) {

        int readSize = parcel.dataPosition();
        if (readSize != prefix) {

            throw new SafeParcelReader.ParseException(new StringBuilder(37)
                .append("Overread allowed size end=")
                .append(prefix).toString(), parcel);
        }
    }

    /**
     * Reads the object header int, its size and the payload start, and returns the end position
     * that enforceFullyRead later checks. The low 16 bits of the header must equal 20293. The end
     * must not fall below the start, which catches an int overflow from a huge size, and must not
     * pass dataSize.
     */
    public static int readObjectHeader(Parcel parcel) {

        int indexEnd = parcel.readInt();
        int indexSize = readSize(parcel, indexEnd);
        int indexStart = parcel.dataPosition();

        // 0xffff in hex is 65535 in decimal
        if ((indexEnd & 65535) != 20293) {

            String hexHeaderValue = String.valueOf(Integer.toHexString(indexEnd));
            throw new SafeParcelReader.ParseException(hexHeaderValue.length() != 0 ? "Expected object header. Got 0x".concat(hexHeaderValue) : new String("Expected object header. Got 0x"), parcel);
        }

        final int valueEnd = indexStart + indexSize;

        if (valueEnd < indexStart || valueEnd > parcel.dataSize()) {

            throw new SafeParcelReader.ParseException(new StringBuilder(54).append("Size read is invalid start=")
                .append(indexStart).append(" end=")
                .append(valueEnd).toString(), parcel);
        }

        return valueEnd;
    }

    /**
     * Same null and repositioning rules as readIBinder, reading the payload with readString.
     */
    public static String readStringValue(Parcel parcel, int prefix) {

        int readSize = readSize(parcel, prefix);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {

            return null;
        } else {

            String string = parcel.readString();
            parcel.setDataPosition(dataPosition + readSize);
            return string;
        }
    }

    /**
     * Same null and repositioning rules as readIBinder, reading the payload with readBundle.
     */
    public static Bundle readBundle(Parcel parcel, int prefix) {

        int readSize = readSize(parcel, prefix);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {

            return null;
        } else {

            Bundle readBundle = parcel.readBundle();
            parcel.setDataPosition(dataPosition + readSize);
            return readBundle;
        }
    }

    /**
     * A boolean takes a 4-byte int, and any non-zero value reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int prefix) {

        checkParcelSize(parcel, prefix, 4);
        return parcel.readInt() != 0;

    }

    /**
     * True for the same reference, two nulls included; a null o1 with a non-null o2 is false
     * without calling equals, otherwise o1's equals decides.
     */
    public static boolean objectsEquals(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * Walks fields like skipField but stores each value in unknownFields under its full tag:
     * varints as longs, fixed64 and fixed32 values as numbers, length-delimited fields as
     * ByteString and groups as nested sets.
     */
    public static int parseUnknownField(int prefix, byte[] data, int position, int length, UnknownFieldSetLite unknownFields, t3 parseResult) throws zzij {

        int fieldNumber = prefix >>> 3;

        if (fieldNumber != 0) {

            int wireType = prefix & 7;

            switch (wireType) {
                case 0:
                    position = readVarint64(data, position, parseResult);
                    unknownFields.storeField(prefix, parseResult.b);

                    return position;
                case 1:
                    // The value is read before position moves on 8 bytes, so readFixed64 sees the
                    // field's own bytes.
                    unknownFields.storeField(prefix, readFixed64(data, position));
                    position += 8;
                    return position;
                case 2:
                    position = readVarintInto(data, position, parseResult);
                    int length2 = parseResult.a;

                    if (length2 < 0) {

                        throw zzij.b();
                    }

                    // The length is checked against the whole array, not against length.
                    if (length2 <= data.length - position) {

                        if (length2 == 0) {

                            unknownFields.storeField(prefix, ByteString.EMPTY);
                        } else {

                            ByteString value = ByteString.copyFrom(data, position, length2);
                            unknownFields.storeField(prefix, value);
                        }
                        position += length2;

                        return position;
                    }

                    throw zzij.a();
                case 3:
                    // A group's contents are collected into their own UnknownFieldSetLite and stored as one value
                    // under the group's start tag.
                    UnknownFieldSetLite subFields = UnknownFieldSetLite.newInstance();

                    int endMarker = (fieldNumber << 3) | 4;

                    int innerPrefix = 0;
                    while (position < length) {

                        position = readVarintInto(data, position, parseResult);
                        innerPrefix = parseResult.a;
                        if (innerPrefix == endMarker) {
                            break;
                        }

                        position = parseUnknownField(innerPrefix, data, position, length, subFields, parseResult);
                    }

                    if (position > length || innerPrefix != endMarker) {

                        throw zzij.d();
                    }

                    unknownFields.storeField(prefix, subFields);

                    return position;

                case 5:
                    unknownFields.storeField(prefix, readFixed32(data, position));
                    position += 4;
                    return position;

                default:

                    throw zzij.c();
            }
        }

        throw zzij.c();
    }

    /**
     * Unlike checkParcelSize, no header is read; the prefix argument itself is compared with
     * expectedSize.
     */
    public static void checkParcelSizeExact(Parcel parcel, int prefix, int expectedSize) {

        if (prefix != expectedSize) {
            String value = String.valueOf(Integer.toHexString(prefix));
            throw new SafeParcelReader.ParseException(new StringBuilder(46 + value.length())
                .append("Expected size ").append(expectedSize)
                .append(" got ")
                .append(prefix)
                .append(" (0x")
                .append(value).append(")")
                .toString(), parcel);
        }
    }

    /**
     * Same comparison as objectsEquals.
     */
    public static boolean equalsNullable(@NullableDecl Object object1, @NullableDecl Object object2) {
        return object1 == object2 || (object1 != null && object1.equals(object2));
    }

    /**
     * d3 and MemoizingSupplier delegates are returned as they are, so they are never wrapped twice. A
     * Serializable delegate is wrapped in MemoizingSupplier, any other in d3.
     */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {

        if (!(delegate instanceof d3) && !(delegate instanceof MemoizingSupplier)) {
            if (delegate instanceof Serializable) {
                return new MemoizingSupplier<>(delegate);
            }
            return new d3<>(delegate);
        }

        return delegate;
    }

    /**
     * The cast is unchecked, so a value of another type fails only where the caller uses it; a
     * null bundle gives null.
     */
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key) {
        return bundle == null ? null : (T) bundle.getSerializable(key);
    }

    /**
     * A missing key or null value gives defaultValue. A value is accepted when its class is
     * valueType or a subtype; a Long requested as Integer throws IllegalStateException naming the
     * key and both types.
     */
    public static <T> T getBundleValue(Bundle bundle, String key, Class<T> valueType, T defaultValue) {

        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }

        if (!valueType.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key, valueType.getCanonicalName(), value.getClass().getCanonicalName()));
        }

        return (T) value;
    }

    public static String getStringResourceByName(Context context, String aString) {

        try {
            // requireNonNull throws NullPointerException, which the catch below does not handle.
            Objects.requireNonNull(context, "null reference");
            Resources resources = context.getResources();
            // The name is resolved in the package that owns
            // common_google_play_services_unknown_issue; identifier 0 means no such string and
            // gives null.
            int identifier = resources
                .getIdentifier(aString, "string", resources.getResourcePackageName(R.string
                    .common_google_play_services_unknown_issue));
            if (identifier == 0) {
                return null;
            }

            return resources.getString(identifier);

        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Formats with ResourceUtils.locale rather than the default locale.
     */
    public static String getFormattedString(Context context, int resId, Object... arguments) {

        String string = ResourceUtils.getString(context, resId);
        return String.format(ResourceUtils.locale, string, arguments);
    }

    /**
     * Runs the supplier with the current calling identity first; only on SecurityException does it
     * clear the identity and run it once more. The finally restores the identity even if the
     * second attempt throws, and a second SecurityException propagates.
     */
    public static <V> V runWithClearedAndRestoredCallingIdentity(e2<V> throwingSupplier) {
        try {
            return throwingSupplier.a();
        }
        catch (SecurityException unused) {
            long callerIdentity = Binder.clearCallingIdentity();
            try {
                return throwingSupplier.a();
            }
            finally {
                Binder.restoreCallingIdentity(callerIdentity);
            }
        }
    }

}
