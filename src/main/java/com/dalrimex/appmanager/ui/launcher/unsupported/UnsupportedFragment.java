/*
 * Shows a launcher stage screen with a toolbar, a three-button bar and an options menu.
 * onCreateView inflates the layout and binds its views into `binding` by hand, throwing if any
 * required view is absent. onViewCreated then reads that binding to set up the toolbar and title
 * and to attach click listeners, so it depends on onCreateView having succeeded first. The menu's
 * two entries open the backup favorites and backup history screens. The nested factory creates the
 * fragment and supplies its stage title, and its shouldShow returns false once the application
 * instance is confirmed non-null.
 */
package com.dalrimex.appmanager.ui.launcher.unsupported;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.activity.BaseApplication;
import app.ui.activity.binding.ButtonBarViews;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.ui.launcher.unsupported.UnsupportedClickListener;
import app.resources.ResourceUtils;
import app.ui.binding.AppBarBinding;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.favorites.backup.BackupFavoritesActivity;
import com.dalrimex.appmanager.ui.history.backup.BackupHistoryActivity;

import java.util.Objects;

/**
 * Launcher stage screen for devices where the app cannot run; its factory's shouldShow always
 * returns false.
 */
public class UnsupportedFragment extends LauncherFragment {
  /**
   * Store a reference to {@link LauncherStage} implementation.
   */
  public static LauncherStage factory = new UnsupportedFragmentFactory();

  /**
   * Store reference to {@link ButtonBarViews} so it can be easily accessed later.
   */
  public ButtonBarViews binding;

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLogTag() {
    return "UnsupportedFragment";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LauncherStage getStage() {
    // Returns the shared static factory, so every instance of this fragment reports the same stage
    // object.
    return factory;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Enables the options menu callbacks
    setHasOptionsMenu(true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
    // The fragment's own menu entries are inflated before the superclass call, so anything the
    // superclass adds comes after them.
    inflater.inflate(R.menu.fragment_unsupported_menu, menu);

    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * {@inheritDoc}
   */
  @NonNull
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                           @Nullable final Bundle savedInstanceState) {
    // Inflate the fragment's layout
    final View view = inflater.inflate(R.layout.fragment_unsupported, container, false);

    // Resolve this object's binding, keeping the id of the first missing view
    int missingId = R.id.button_bar_layout;
    // Views are looked up in a fixed order, and missingId is moved to each id just before its
    // lookup. Whichever lookup first returns null leaves its id for the exception. For example, if
    // button_neutral is absent, missingId still holds R.id.button_neutral when the throw is
    // reached.
    final ButtonBarLayout buttonBarLayout = view.findViewById(R.id.button_bar_layout);
    if (buttonBarLayout != null) {
      missingId = R.id.button_negative;
      final Button negativeButton = view.findViewById(R.id.button_negative);
      if (negativeButton != null) {
        missingId = R.id.button_neutral;
        final Button neutralButton = view.findViewById(R.id.button_neutral);
        if (neutralButton != null) {
          missingId = R.id.button_positive;
          final Button positiveButton = view.findViewById(R.id.button_positive);
          if (positiveButton != null) {
            // The cast requires the layout's root view to be a LinearLayout; any other root type
            // fails here with a ClassCastException.
            final LinearLayout root = (LinearLayout) view;
            final View toolbarLayout = view.findViewById(R.id.toolbar_layout);
            if (toolbarLayout != null) {
              final AppBarBinding appBarBinding = AppBarBinding.bind(toolbarLayout);
              binding = new ButtonBarViews(root, buttonBarLayout, positiveButton, negativeButton, neutralButton, root,
                      appBarBinding);
              return root;
            }
            // The toolbar id is recorded only after its lookup fails, because the success path
            // returns before reaching this line.
            missingId = R.id.toolbar_layout;
          }
        }
      }
    }

    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    final String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    final int itemId = item.getItemId();

    // Each backup entry opens its activity and returns true to consume the selection; any other id
    // falls through to the default handling.
    if (R.id.menu_backup_favorites == itemId) {
      startActivity(new Intent(requireContext(), BackupFavoritesActivity.class));

      return true;
    } else if (R.id.menu_backup_history == itemId) {
      startActivity(new Intent(requireContext(), BackupHistoryActivity.class));

      return true;
    }

    // Fallback to default implementation
    return super.onOptionsItemSelected(item);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    // binding is non-null here, because onCreateView either assigned it or threw before returning
    // a view.
    super.onViewCreated(view, savedInstanceState);

    setupToolbar(binding.contentView.toolbar);
    setTitle(R.string.not_supported_title);

    // Listen for clicks events on the fragment's navigation buttons
    binding.positiveButton.setOnClickListener(new UnsupportedClickListener(this));
    // Each button gets its own listener instance, and each listener holds a reference to this
    // fragment.
    binding.negativeButton.setOnClickListener(new UnsupportedClickListener(this));
    binding.neutralButton.setOnClickListener(new UnsupportedClickListener(this));
  }

  /**
   * Stage descriptor for this screen; the static `factory` field holds the instance that getStage
   * returns.
   */
  public static final class UnsupportedFragmentFactory extends LauncherStage {
    /**
     * {@inheritDoc}
     */
    @Override
    public LauncherFragment createFragment(@NonNull final Context context) {
      // Builds a new fragment on every call; the context argument is not used.
      return new UnsupportedFragment();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public String getTitle(@NonNull final Context context) {
      // The stage title is the loading_configuration string, resolved against the caller's
      // context.
      return ResourceUtils.getString(context, R.string.loading_configuration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldShow(@NonNull final Context context) {
      // Throws NullPointerException if the application instance has not been set; otherwise the
      // stage always reports that it should not be shown.
      Objects.requireNonNull(BaseApplication.instance);
      return false;
    }
  }
}
