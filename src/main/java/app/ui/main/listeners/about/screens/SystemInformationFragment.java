/*
 * Shows device information text in a scroll view and copies it to the clipboard on a long press.
 * onCreateView inflates the layout and checks that the text view exists. It then wraps both views
 * in ScrollTextViews, registers this fragment as the long-click listener and fills the text from
 * ServiceLocator.getDeviceInfo. onLongClick later reads that same binding, so it copies exactly
 * what the screen shows.
 */
package app.ui.main.listeners.about.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.snackbar.Snackbar;

import app.ui.activity.BaseApplication;
import app.ui.activity.BaseFragment;
import app.ui.activity.binding.ScrollTextViews;
import app.ui.helpers.ServiceLocator;
import app.util2.CommonUtils;
import app.resources.ResourceUtils;

public final class SystemInformationFragment extends BaseFragment implements View.OnLongClickListener {

    /**
     * View binding.
     */
    public ScrollTextViews binding;

    @NonNull
    @Override
    public String getLogTag() {
        return "SystemInformationFragment";
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_system_information, parent, false);
        TextView textView = root.findViewById(R.id.text_view_system_information);
        if (textView == null) {
            String missingId = root.getResources().getResourceName(R.id.text_view_system_information);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout root must be a NestedScrollView, or this cast throws.
        final NestedScrollView scrollView = (NestedScrollView) root;
        binding = new ScrollTextViews(scrollView, textView);

        // Bind click listeners
        textView.setOnLongClickListener(this);

        // The text is filled each time the view is created and is not refreshed afterwards.
        binding.textView.setText(ServiceLocator.getDeviceInfo(BaseApplication.instance, false));

        return binding.scrollView;
    }

    /**
     * Copies the system information to the clipboard.
     */
    @Override
    public boolean onLongClick(final View v) {
        // Returns true, consuming the press, only when the copy happened. A different view id, no
        // context or no clipboard service all return false.
        boolean success = false;
        final int i = v.getId();
        if (R.id.text_view_system_information == i) {
            final Context context = getContext();
            if (context != null) {
                final ClipboardManager clipboardManager = CommonUtils.getSystemService(context, ClipboardManager.class);
                if (clipboardManager != null) {
                    // The clip's label is the localized system information title, and its content
                    // is the text currently on screen.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(ResourceUtils.getString(context,
                            R.string.system_information_title), binding.textView.getText()));
                    // The snackbar appears only after the clip has been set.
                    showSnackbar(R.string.system_information_copied_to_clipboard, Snackbar.LENGTH_SHORT);
                    success = true;
                }
            }
        }
        return success;
    }
}
