/*
 * Shows the favorite applications as one ViewPager2 page per group, with a tab strip, an options
 * menu entry for adding favorites and an action mode whose title counts the selected entries.
 * onCreateView inflates the layout and builds the PagerViews binding, which onViewCreated then
 * needs for the toolbar, pager and tabs, so the two must run in that order. onViewCreated fetches
 * the activity-level view models, sets the pager adapter and attaches observers that pass view
 * model and repository LiveData updates back into this fragment. When the user moves to another
 * page, FavoritesPageChangeListener saves that page's group id in the application settings.
 */
package com.dalrimex.appmanager.ui.application.favorites;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.FragmentActivity;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.settings.Settings;

import app.ui.base.BaseNavActivity;
import app.ui.binding.TabToolbarBinding;
import app.ui.activity.BaseApplication;
import app.ui.activity.BaseFragment;
import app.ui.activity.binding.PagerViews;
import app.ui.main.listeners.ApplicationListViewModel;
import app.ui.favorites.groups.ActionModeInputObserver;
import app.ui.favorites.groups.AddFavoritesNavigationObserver;
import app.ui.favorites.groups.DefaultListSubmitObserver;
import app.ui.favorites.groups.FavoritesGroupBinder;
import app.ui.favorites.groups.FavoritesPagerAdapter;
import app.ui.favorites.groups.FavoritesViewModel;
import app.ui.favorites.groups.GroupsUpdateObserver;
import app.ui.favorites.groups.ListConcatObserver;
import app.ui.favorites.groups.ListSubmitObserver;
import app.ui.favorites.groups.SelectionActionModeObserver;
import app.ui.selectapps.SelectApplicationsViewModel;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;
import app.lifecycle.ViewModelHelper;
import app.data.FavoriteRepository;
import app.data.Group;
import app.data.GroupRepository;
import app.settings.ApplicationSettings;
import app.model.entry.ApplicationEntry;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoritesFragment extends BaseFragment {

	public static final int DEFAULT_REQUEST_CODE = 0;

	/**
	 * Built once per fragment instance from the application singleton; its favorites LiveData is
	 * observed in onViewCreated through ListSubmitObserver.
	 */
	public final FavoriteRepository groupStore = new FavoriteRepository(BaseApplication.instance);
	/**
	 * Its groups LiveData is observed in onViewCreated through ListConcatObserver, next to the
	 * groups list of favoritesViewModel.
	 */
	public final GroupRepository favoriteStore = new GroupRepository(BaseApplication.instance);

	/**
	 * {@link ApplicationListViewModel} of the hosting activity.
	 */
	public ApplicationListViewModel groupsViewModel;

	/**
	 * {@link SelectApplicationsViewModel} of the hosting activity.
	 */
	public SelectApplicationsViewModel applicationsViewModel;

	/**
	 * {@link FavoritesViewModel} of the hosting activity.
	 */
	public FavoritesViewModel favoritesViewModel;

	/**
	 * {@link PagerViews} for this fragment.
	 */
	public PagerViews binding;

	/**
	 * {@link FavoritesPagerAdapter} for this fragment.
	 */
	public FavoritesPagerAdapter pagerAdapter;

	/**
	 * Whether this {@link FavoritesFragment} is loading for the first time.
	 */
	public final AtomicBoolean firstLoad = new AtomicBoolean(true);

	/**
	 * Handed to TabLayoutMediator in onViewCreated as the strategy that configures the tab for
	 * each pager position.
	 */
	public final FavoritesGroupBinder fabBehavior = new FavoritesGroupBinder();

	/**
	 * Updates the action mode title with the number of selected {@link ApplicationEntry}.
	 */
	public final void updateSelectionTitle() {
		final ActionMode actionMode = favoritesViewModel.getActionMode();
		// Does nothing while no action mode is active; otherwise the title becomes the bare count,
		// so three selected entries give the title "3".
		if (actionMode != null) {
			actionMode.setTitle(String.valueOf(ActivityHelper.sizeOf(favoritesViewModel.selectedApplications.getValue())));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLogTag() {
		return "FavoritesFragment";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This fragment contributes items to the options menu.
		setHasOptionsMenu(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Adds this fragment's entries, including menu_add_to_favorites handled in
		// onOptionsItemSelected, before the menu is passed to the base class.
		inflater.inflate(R.menu.fragment_favorites_menu, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_favorites, container, false);
		final CoordinatorLayout root = (CoordinatorLayout) view;
		// Tracks which required view was not found so the exception can name it; it starts at the
		// toolbar and switches to the pager only once the toolbar is known to exist.
		int missingId = R.id.toolbar_layout;
		final View toolbarLayout = view.findViewById(R.id.toolbar_layout);
		if (toolbarLayout != null) {
			final TabToolbarBinding contentView = TabToolbarBinding.bind(toolbarLayout);
			final ViewPager2 pager = (ViewPager2) view.findViewById(R.id.view_pager);
			if (pager != null) {
				// The binding is assigned only when both views exist, so later uses of binding can
				// rely on the toolbar and pager being present.
				binding = new PagerViews(root, root, contentView, pager);
				return root;
			}
			missingId = R.id.view_pager;
		}
		// Reached when either required view is missing; failing here stops onViewCreated from
		// dereferencing a null binding.
		final String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.menu_add_to_favorites) {
			// The dialog is built around applicationsViewModel, which is assigned in
			// onViewCreated, where its selection is also hooked to AddFavoritesNavigationObserver.
			showDialog(ActivityHelper.createPreferenceFragment(applicationsViewModel), true);
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStart() {
		super.onStart();
		final BaseNavActivity navActivity = getNavActivity();
		final NavController navController = getNavController();
		final androidx.navigation.ui.AppBarConfiguration configuration = getAppBarConfiguration();
		// Links the activity's action bar to the navigation controller on every start, so the
		// title and up button follow the current destination.
		androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(navActivity, navController, configuration);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final FragmentActivity activity = requireActivity();
		// Uses the toolbar bound in onCreateView; binding stays null if that method threw.
		setupToolbar(binding.contentView.toolbar);

		// Looked up with the activity as owner, so the state it holds is shared with anything else
		// that asks the same activity for it.
		favoritesViewModel = ViewModelHelper.getViewModel(activity, FavoritesViewModel.class);
		pagerAdapter = new FavoritesPagerAdapter(this);

		applicationsViewModel = ActivityHelper.getPickerViewModel(requireActivity());
		applicationsViewModel.selection.observe(getViewLifecycleOwner(), new AddFavoritesNavigationObserver(this));

		// View pager
		binding.pager.setAdapter(pagerAdapter);
		// Keeps up to four pages on each side of the current one alive, so moving among nearby
		// groups does not rebuild their pages.
		binding.pager.setOffscreenPageLimit(4);
		binding.pager.registerOnPageChangeCallback(new FavoritesPageChangeListener());

		// View models
		favoritesViewModel.actionMode.observe(getViewLifecycleOwner(), new ActionModeInputObserver(this));
		// Each observer is tied to the view lifecycle, so it stops receiving updates once the view
		// is destroyed and is registered anew when a new view is created.
		favoritesViewModel.groups.observe(getViewLifecycleOwner(), new GroupsUpdateObserver(this));
		favoritesViewModel.selectedApplications.observe(getViewLifecycleOwner(), new SelectionActionModeObserver(this));
		groupStore.favorites.observe(getViewLifecycleOwner(), new ListSubmitObserver(this));
		favoriteStore.groups.observe(getViewLifecycleOwner(), new ListConcatObserver(this));

		// groupsViewModel is assigned only here, so code reading it before onViewCreated sees
		// null.
		groupsViewModel = ActivityHelper.getMainViewModel(activity);
		groupsViewModel.items.observe(getViewLifecycleOwner(), new DefaultListSubmitObserver(this));

		// Must come after setAdapter, because TabLayoutMediator.attach throws if the pager has no
		// adapter; once attached, the mediator keeps the tabs in step with the adapter's pages.
		new com.google.android.material.tabs.TabLayoutMediator(binding.contentView.tabLayout, binding.pager, fabBehavior).attach();
	}

	/**
	 * Stores the id of the group shown on the selected page.
	 */
	public final class FavoritesPageChangeListener extends ViewPager2.OnPageChangeCallback {

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings({
				"ConstantConditions",
		})
		@Override
		public void onPageSelected(final int position) {
			final FavoritesViewModel viewModel = favoritesViewModel;
			// Guards against the view model field not yet being assigned.
			if (viewModel == null) {
				return;
			}

			ArrayList<Group> groups = viewModel.groups.getValue();
			// With no groups published yet, the pager is taken to hold only the default group, so
			// position 0 maps to defaultGroup and its id is the one stored.
			if (groups == null) {
				groups = new ArrayList<>();
				groups.add(viewModel.defaultGroup);
			}

			final Group group = groups.get(position);
			// A null entry in the list leaves the stored selection unchanged.
			if (group == null) {
				return;
			}

			final Settings settings = ServiceLocator.getProvider(ApplicationSettings.class);
			final long newId = group.id;
			final SharedPreferences.Editor editor = settings.prefs.edit();
			// The key holds the id of the group last shown and overwrites any earlier value; the
			// editor is then committed through the settings object.
			editor.putLong("last_selected_favorite_group_id", newId);
			settings.commitEditor(editor, false);
		}
	}
}
