/*
 * Shows the favourite groups from a ManageGroupsViewModel fetched against the activity, in a
 * recycler view with an empty layout as its empty view. The groups LiveData feeds
 * ManageGroupsListObserver, the add button goes to ManageGroupsAddClickListener, and swipes reach
 * SwipeToDeleteCallback through an ItemTouchHelper. A swipe starts a background delete of the
 * group, removes each of its favourites' packages from ApplicationWatcher, and stores the group
 * and its favourites in the view model under its lock, then offers Undo through
 * ManageGroupsClickListener.
 */
package com.dalrimex.appmanager.ui.application.favorites.groups;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;

import app.data.Favorite;
import app.data.Group;
import app.data.GroupRepository;
import app.lifecycle.ViewModelHelper;
import app.list.adapter.KeyedListAdapter;
import app.ui.base.BaseFragment;
import app.ui.favorites.groups2.ManageGroupsAddClickListener;
import app.ui.favorites.groups2.ManageGroupsClickListener;
import app.ui.favorites.groups2.ManageGroupsListObserver;
import app.ui.favorites.groups2.ManageGroupsViewModel;
import app.ui.swipe.SwipeDeleteCallback;

import java.util.ArrayList;

/**
 * Lists the favourite groups. The add button asks for the name of a new group; swiping a group
 * deletes it with its favourites, and the snackbar's Undo brings both back.
 */
public final class ManageGroupsFragment extends BaseFragment {

    public ManageGroupsViewModel viewModel;
    public GroupListAdapter adapter;
    public EmptyRecyclerView recyclerView;
    public Binding binding;

    @Override
    public String getLogTag() {
        return "ManageGroupsFragment";
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_manage_groups, container, false);
        binding = new Binding(view);
        // Found here, but its layout manager, adapter and empty view are set in onViewCreated,
        // once the view model and binding exist.
        recyclerView = view.findViewById(R.id.recycler_view_layout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view.findViewById(R.id.toolbar));
        viewModel = ViewModelHelper.getViewModel(requireActivity(), ManageGroupsViewModel.class);
        adapter = new GroupListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(binding.emptyLayout.root);
        view.findViewById(R.id.button_add_group).setOnClickListener(new ManageGroupsAddClickListener(this, requireActivity()));
        // The helper is not kept; attaching it to the recycler view is enough for swipes to reach
        // the callback.
        new ItemTouchHelper(new SwipeToDeleteCallback(requireContext())).attachToRecyclerView(recyclerView);
        viewModel.groups.observe(getViewLifecycleOwner(), new ManageGroupsListObserver(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start rather than once, so the action bar is bound to the nav controller
        // again each time the fragment returns.
        NavigationUI.setupActionBarWithNavController(getNavActivity(), getNavController(), getAppBarConfiguration());
    }

    /** Deletes the swiped group and its favourites, keeping both as the pending pair for Undo. */
    public final class SwipeToDeleteCallback extends SwipeDeleteCallback {

        public SwipeToDeleteCallback(final Context context) {
            super(context);
        }

        @Override
        public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, final int direction) {
            // A null item ends the swipe with nothing deleted or stored.
            final Group group = adapter.getItem(viewHolder.getAdapterPosition());
            if (group == null) {
                return;
            }
            final ArrayList<Favorite> favorites = new ArrayList<>();
            // Collects the group's favourites by groupId before anything is deleted; a group
            // without favourites yields an empty list, which still becomes the pending list.
            for (final Favorite favorite : viewModel.favoriteRepository.getFavorites()) {
                if (favorite.groupId == group.id) {
                    favorites.add(favorite);
                }
            }
            // The delete start, the package removals and the pending pair all happen under
            // viewModel.lock, so code locking the same object sees the group and its favourites
            // stored together.
            synchronized (viewModel.lock) {
                // Runs on the AsyncTask thread pool, so this method returns before the delete
                // finishes.
                new GroupRepository.DeleteGroupsTask(viewModel.groupRepository.dao)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, group.id);
                for (final Favorite favorite : favorites) {
                    // There is one removal per favourite, even when two favourites share a
                    // package.
                    ApplicationWatcher.getInstance().removePackage(favorite.packageName);
                }
                viewModel.selectedGroup = group;
                viewModel.selectedFavorites = favorites;
            }
            final Snackbar snackbar = Snackbar.make(requireView(), R.string.group_deleted, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, new ManageGroupsClickListener(ManageGroupsFragment.this));
            snackbar.show();
        }
    }

    /** Views of fragment_manage_groups that the list observer reads. */
    public static final class Binding {
        public final Layout emptyLayout;

        public Binding(final View view) {
            emptyLayout = new Layout(view.findViewById(R.id.empty_text_view_layout));
        }
    }

    public static final class Layout {
        public final View root;

        public Layout(final View root) {
            this.root = root;
        }
    }

    /** One text row per group. */
    public static final class GroupListAdapter extends KeyedListAdapter<Group> {
        /**
         * Rows are keyed by group id, so the ids in the list must be unique.
         */
        @Override
        public long getItemKey(final Group item) {
            return item.id;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // Uses the platform one-line list item, whose text1 view bind fills.
            return new GroupViewHolder(this, LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }
    }

    public static final class GroupViewHolder extends KeyedListAdapter.KeyedViewHolder<Group, GroupListAdapter> {
        public GroupViewHolder(final GroupListAdapter adapter, final View itemView) {
            super(adapter, itemView, false);
        }

        /**
         * There is nothing to set up; bind looks up text1 on each call.
         */
        @Override
        public void setupViews() {
        }

        /**
         * A null item shows an empty row.
         */
        @Override
        public void bind(final Group item, final int position) {
            ((TextView) itemView.findViewById(android.R.id.text1)).setText(item == null ? "" : item.name);
        }
    }
}
