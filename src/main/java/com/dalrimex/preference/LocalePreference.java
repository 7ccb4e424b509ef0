package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import app.core.locale.LocaleUtils;
import app.core.model.LocaleEntry;
import app.util2.CommonUtils;

import androidx.core.content.res.TypedArrayUtils;

import com.dalrimex.appmanager.samsung_20201030.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * A {@link androidx.preference.Preference} that allows the user to select the locale of the application.
 */
public class LocalePreference extends DialogPreference {

    public ArrayList<LocaleEntry> localeEntries = new ArrayList<>();
    public String[] entryTitles = new String[0];

    public Locale locale;

    public LocalePreference(Context context, AttributeSet attrs) {
        super(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle,
            android.R.attr.dialogPreferenceStyle), 0);

        // Create all our locale entries from the available locales that have a language
        // and a country, no variant, and are not one of the excluded locales
        Locale[] availableLocales = NumberFormat.getAvailableLocales();
        ArrayList entries = new ArrayList<>(availableLocales.length);
        for (Locale available : availableLocales) {
            // Only locales with both a language and a country, no variant, not "und" and not
            // excluded are kept. For example, en_US stays, while "en" (no country) and ja_JP_JP
            // (variant JP) are dropped.
            if (available != null && !"und".equals(available.getLanguage())
                    && !available.getLanguage().isEmpty()
                    && !available.getCountry().isEmpty()
                    && CommonUtils.isEmptyOrBlank(available.getVariant())
                    && !LocaleUtils.FIRST_EXCLUDED_LOCALE.equals(available)
                    && !LocaleUtils.SECOND_EXCLUDED_LOCALE.equals(available)) {
                entries.add(new LocaleEntry(available));
            }
        }
        // Titles are built after sorting, so entryTitles[i] always matches localeEntries.get(i).
        Collections.sort(entries);
        localeEntries = entries;

        entryTitles = new String[entries.size()];
        for (int i = 0; i < localeEntries.size(); i++) {
            entryTitles[i] = localeEntries.get(i).displayName;
        }

        // One provider is shared by all LocalePreference instances and reads locale from the
        // preference passed in.
        if (LocaleSummaryProvider.instance == null) {
            LocaleSummaryProvider.instance = new LocaleSummaryProvider();
        }

        // Use the custom LocaleSummaryProvider
        setSummaryProvider(LocaleSummaryProvider.instance);
    }

    // OVERRIDE
    // =======

    @Nullable
    @Override
    public Object onGetDefaultValue(@NonNull TypedArray a, int index) {
        // The XML attribute is ignored; the default is always the current locale from LocaleUtils.
        return LocaleUtils.getCurrentLocale(getContext());
    }

    @Override
    public void onSetInitialValue(@Nullable Object defaultValue) {
        // defaultValue is unused. The fallback passed to getPersistedString() is the current locale in toString()
        // form.
        final String value = getPersistedString(LocaleUtils.getCurrentLocale(getContext()).toString());

        setLocale(LocaleUtils.parse(value));
    }

    // GETTERS/SETTERS
    // =========

    /**
     * Sets the locale value of this {@link androidx.preference.Preference}.
     */
    public void setLocale(@NonNull Locale locale) {

        final boolean canDisplay = shouldDisableDependents();
        this.locale = locale;
        persistString(locale.toString());

        final boolean canDisplayNow = shouldDisableDependents();
        if (canDisplayNow != canDisplay) {
            notifyDependencyChange(canDisplayNow);
        }

        notifyChanged();
    }

    // INNER CLASS
    // ==========

    /**
     * A summary provider for {@link LocalePreference} that
     * returns the display name of the selected locale.
     */
    public static final class LocaleSummaryProvider implements Preference.SummaryProvider {

        public static LocaleSummaryProvider instance;

        @Override
        public CharSequence provideSummary(@NonNull Preference preference) {
            final Locale locale = ((LocalePreference) preference).locale;
            // getDisplayName() uses the default display locale, and an unset locale gives "".
            return (locale == null) ? "" : locale.getDisplayName();
        }
    }
}
