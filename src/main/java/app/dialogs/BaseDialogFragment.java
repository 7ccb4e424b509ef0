/*
 * A generic dialog fragment that is bound to a DialogViewModel subclass, builds a Material alert
 * dialog from that model's texts, and reports presses and dismissal back through the model's
 * single-shot events. onCreate reads the model class, and an optional key, from the fragment
 * arguments and fetches the instance from the host activity's ViewModelProvider. viewModel must
 * therefore be set before createDialogBuilder, onClick, onButtonPressed or onDismiss run. onClick
 * maps the platform button constant to a Button value and hands it to onButtonPressed, which
 * records a positive press and posts the button. onDismiss later posts the stored result.
 */
package app.dialogs;

import app.analytics.Analytics;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.view.Button;

import app.listeners.DialogButtonListener;
import app.util2.CommonUtils;

/**
 * The fragment is its own DialogInterface.OnClickListener, so every button that configureBuilder
 * adds is routed through onClick below.
 */
public abstract class BaseDialogFragment<T extends DialogViewModel>
        extends DialogFragment
        implements DialogInterface.OnClickListener,
                   DialogButtonListener {

    // region - Fields

    public T viewModel;

    // endregion

    // region - DialogFragment Methods

    @Override
    @Deprecated
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        onLifecycleChanged();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        onLifecycleChanged();
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") final DialogInterface dialog, final int which) {
        // Any other value of which throws, so this method only ever passes POSITIVE, NEGATIVE or
        // NEUTRAL to onButtonPressed.
        com.dalrimex.view.Button button = Button.NONE;

        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                button = Button.POSITIVE;
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                button = Button.NEGATIVE;
                break;
            case AlertDialog.BUTTON_NEUTRAL:
                button = Button.NEUTRAL;
                break;
            default:
                throw new IllegalArgumentException("Invalid 'dialogButton' - " + which);
        }

        onButtonPressed(button);
    }

    @Override
    public void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);

        onLifecycleChanged();

        //  Get or create the fragment arguments.
        Bundle arguments = getArguments();
        // Missing arguments are replaced by an empty bundle and set back on the fragment, so later
        // getArguments calls see the same bundle. Without a VIEW_MODEL_CLASS entry, viewModel
        // stays null.
        if (arguments == null) {
            arguments = new Bundle(2);
        }
        setArguments(arguments);

        //  Initialize the ViewModel.
        if (arguments.containsKey("com.dalrimex.dialogs.extra.VIEW_MODEL_CLASS")) {
            final String viewModelKey = arguments.getString("com.dalrimex.dialogs.extra.VIEW_MODEL_KEY", null);

            // A non-blank key stores the model under that key, so two dialogs of the same class
            // with different keys (see ViewModels.getViewModelKey) get separate activity-scoped
            // instances. Otherwise the provider's default key for the class is used, and the
            // instance is shared.
            if (!CommonUtils.isEmptyOrBlank(viewModelKey)) {
                viewModel = (T) new ViewModelProvider(
                        requireActivity())
                        .get(
                                viewModelKey,
                                (Class) CommonUtils.getSerializable(
                                        arguments,
                                        "com.dalrimex.dialogs.extra.VIEW_MODEL_CLASS"
                                )
                        );
            }
            else {
                viewModel = (T) new ViewModelProvider(
                        requireActivity())
                        .get(
                                (Class) CommonUtils.getSerializable(
                                        arguments,
                                        "com.dalrimex.dialogs.extra.VIEW_MODEL_CLASS"
                                )
                        );
            }
        }
    }

    @Override
    public void onDestroy() {
        onLifecycleChanged();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        onLifecycleChanged();

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        onLifecycleChanged();

        super.onDetach();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Posts whatever viewModel.result holds when the dialog goes away. Only a positive press
        // in onButtonPressed changes it from the constructor's value.
        viewModel.dismissed.setValue(viewModel.result);

        super.onDismiss(dialog);

        onLifecycleChanged();
    }

    @Override
    public void onPause() {
        onLifecycleChanged();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        onLifecycleChanged();

        //  Track the screen if we should.
        if (shouldTrackScreen()) {
            final FragmentActivity activity = getActivity();

            if (activity != null) {
                Analytics.setCurrentScreen(activity, this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        onLifecycleChanged();
    }

    @Override
    public void onStop() {
        onLifecycleChanged();

        super.onStop();
    }

    // endregion

    // region - Button Handling

    public void onButtonPressed(final com.dalrimex.view.Button button) {
        // Only a positive press writes result, but every press is posted on buttonClicks.
        if (Button.POSITIVE == button) {
            viewModel.result = AlertDialog.BUTTON_POSITIVE;
        }

        viewModel.buttonClicks.setValue(button);
    }

    // endregion

    // region - Methods

    public com.google.android.material.dialog.MaterialAlertDialogBuilder configureBuilder(final com.google.android.material.dialog.MaterialAlertDialogBuilder builder) {
        final T viewModel = this.viewModel;

        final String positiveText = viewModel.positiveButtonText;
        // A null, empty or blank text leaves that button, or the title, off the builder.
        if (!CommonUtils.isEmptyOrBlank(positiveText)) {
            builder.setPositiveButton(positiveText, this);
        }

        final String negativeText = viewModel.negativeButtonText;
        if (!CommonUtils.isEmptyOrBlank(negativeText)) {
            builder.setNegativeButton(negativeText, this);
        }

        final String neutralText = viewModel.neutralButtonText;
        if (!CommonUtils.isEmptyOrBlank(neutralText)) {
            builder.setNeutralButton(neutralText, this);
        }

        final String titleText = viewModel.titleText;
        if (!CommonUtils.isEmptyOrBlank(titleText)) {
            builder.setTitle(titleText);
        }

        return (builder);
    }

    public com.google.android.material.dialog.MaterialAlertDialogBuilder createDialogBuilder() {
        final int theme;
        final Context context = requireContext();

        // Destructive dialogs always use the fixed destructive overlay. Other dialogs take the
        // theme that materialAlertDialogTheme resolves to in the current context.
        if ((viewModel.destructive)) {
            theme = R.style.ThemeOverlay_DALRIMEX_MaterialAlertDialog_Destructive;
        }
        else {
            //  Resolve the dialog theme from the current theme, or 0 if it isn't set.
            final Context themeContext = requireContext();
            TypedValue typedValue = new TypedValue();
            if (!themeContext.getTheme().resolveAttribute(R.attr.materialAlertDialogTheme, typedValue, true)) {
                typedValue = null;
            }
            theme = (typedValue == null) ? 0 : typedValue.data;
        }

        // The builder goes through configureBuilder before it is returned, so subclasses that
        // override configureBuilder also affect the buttons and title here.
        return (configureBuilder(new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, theme)));
    }

    /**
     * Every lifecycle override above calls this hook, but it is final and empty, so the calls
     * currently have no effect.
     */
    public final void onLifecycleChanged() {
    }

    /**
     * Returning false keeps onResume from calling Analytics.setCurrentScreen unless a subclass
     * overrides this.
     */
    public boolean shouldTrackScreen() {
        return (false);
    }

    // endregion

}
