package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (no served version fits the build): the app only
 * asks FirebaseApp for this component to learn whether crash reporting is present. No component is
 * registered for it, so the app finds Crashlytics absent. No members are called.
 */
public class FirebaseCrashlytics {
    private FirebaseCrashlytics() {}
}
