/*
 * Reads the mode from an intent extra and shows the confirm field only for ChangePassword. In
 * Authenticate mode the entered text must equal the stored password, and on a fresh start the
 * biometric prompt opens first when use_biometrics is on and hasBiometrics passes. In any other
 * mode, a non-blank password that matches its confirmation is committed together with use_password
 * set to true. Every success path ends in finishWithResult(true).
 */
package com.dalrimex.appmanager.ui.authentication;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.textfield.TextInputLayout;

import app.settings.ApplicationSettings;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.BaseActivity;
import app.ui.helpers.ServiceLocator;
import app.util2.CommonUtils;

/**
 * Asks for the app password (or the device biometrics, where set up and allowed), or sets a new
 * password. The result is {@link Activity#RESULT_OK} when the user passed or a password was saved.
 */
public final class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
    public AuthenticationMode mode;
    public TextInputLayout passwordLayout;
    public TextInputLayout confirmLayout;

    /**
     * @return whether the app is locked with a password
     */
    public static boolean isEnabled() {
        // The flag alone is not enough: use_password set to true with a blank stored password
        // counts as unlocked.
        final ApplicationSettings settings = ServiceLocator.getProvider(ApplicationSettings.class);
        return settings.getBoolean("use_password", false) && !CommonUtils.isEmptyOrBlank(settings.getPassword());
    }

    @Override
    public String getLogTag() {
        return "AuthenticationActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Without the extra, the mode is Authenticate.
        mode = ActivityHelper.getIntEnumExtra(getIntent(), "com.dalrimex.appmanager.extra.MODE", AuthenticationMode.Authenticate);
        setTitle(mode.getName(this));
        ((TextView) findViewById(R.id.text_view_title)).setText(mode.getName(this));
        passwordLayout = findViewById(R.id.text_input_layout_password);
        confirmLayout = findViewById(R.id.text_input_layout_confirm);
        confirmLayout.setVisibility(mode == AuthenticationMode.ChangePassword ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_positive).setOnClickListener(this);
        // The null check keeps the prompt from opening again when the activity is recreated, for
        // example on rotation.
        if (savedInstanceState == null && mode == AuthenticationMode.Authenticate
                && ServiceLocator.getProvider(ApplicationSettings.class).getBoolean("use_biometrics", false) && hasBiometrics()) {
            showBiometricPrompt();
        }
    }

    @Override
    public void onClick(View v) {
        final ApplicationSettings settings = ServiceLocator.getProvider(ApplicationSettings.class);
        final String password = String.valueOf(passwordLayout.getEditText().getText());
        // Clears the errors from the previous attempt before this one is checked.
        passwordLayout.setError(null);
        confirmLayout.setError(null);
        if (mode == AuthenticationMode.Authenticate) {
            // A wrong entry empties the field and shows an error; the activity stays open for
            // another try.
            if (password.equals(settings.getPassword())) {
                finishWithResult(true);
            } else {
                passwordLayout.getEditText().setText(null);
                passwordLayout.setError(getString(R.string.wrong_password));
            }
        } else if (CommonUtils.isEmptyOrBlank(password)) {
            passwordLayout.setError(getString(R.string.you_must_set_a_password));
        } else if (!password.equals(String.valueOf(confirmLayout.getEditText().getText()))) {
            confirmLayout.setError(getString(R.string.passwords_do_not_match));
        } else {
            // Both values are committed through one editor, so isEnabled sees the password and the
            // flag together.
            final SharedPreferences.Editor editor = settings.prefs.edit();
            editor.putString("password", password);
            editor.putBoolean("use_password", true);
            settings.commitEditor(editor, true);
            finishWithResult(true);
        }
    }

    public void finishWithResult(boolean success) {
        // true gives RESULT_OK and false gives RESULT_CANCELED.
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    public boolean hasBiometrics() {
        // From Q on, BiometricManager decides: canAuthenticate must return BIOMETRIC_SUCCESS,
        // which needs hardware and an enrolled biometric.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final BiometricManager manager = getSystemService(BiometricManager.class);
            return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }
        // On P only the fingerprint feature is checked; on older releases the result is false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public void showBiometricPrompt() {
        // The negative button's listener does nothing; pressing it closes the prompt and leaves
        // the password form on screen.
        final BiometricPrompt prompt = new BiometricPrompt.Builder(this)
                .setTitle(mode.getName(this))
                .setNegativeButton(getString(R.string.use_password), getMainExecutor(), (dialog, which) -> { })
                .build();
        // Only success is handled, so errors or a cancelled prompt fall back to the password form
        // already shown.
        prompt.authenticate(new CancellationSignal(), getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                finishWithResult(true);
            }
        });
    }
}
