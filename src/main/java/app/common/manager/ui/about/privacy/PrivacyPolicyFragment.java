/*
 * Shows the privacy policy screen by inflating the fragment_privacy_policy layout, with a fixed
 * log tag as its only other behaviour.
 */
package app.common.manager.ui.about.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.activity.BaseFragment;

/**
 * Shows the privacy policy.
 */
public final class PrivacyPolicyFragment extends BaseFragment {
    @Override
    public String getLogTag() {
        return "PrivacyPolicyFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }
}
