package app.preference.callbacks;

import androidx.preference.Preference;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.settings.ApplicationSettings;
import app.ui.helpers.ServiceLocator;
import app.util2.CommonUtils;

/**
 * Provides the summary of the password preference: a hint when no password
 * is set, otherwise a masked value.
 */
public final class RefundPolicyBinding implements Preference.SummaryProvider<Preference> {

    public static RefundPolicyBinding instance;

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence provideSummary(Preference preference) {
        ApplicationSettings settings = ServiceLocator.getProvider(ApplicationSettings.class);
        String password = settings.getPassword();
        // Whitespace-only passwords count as unset and show the hint.
        if (CommonUtils.isEmptyOrBlank(password)) {
            return ResourceUtils.getString(preference.getContext(), R.string.no_password_set);
        }
        // A fixed mask reveals neither the password nor its length.
        return "••••••••";
    }
}
