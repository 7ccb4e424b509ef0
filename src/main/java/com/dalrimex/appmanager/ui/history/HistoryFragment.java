/*
 * Lists operation history with an options menu to clear it, taps that open an app's details, and
 * swipe-to-delete with an undo snackbar. onCreateView checks the layout, and onViewCreated builds
 * the adapter, attaches the swipe helper, picks the LiveData of entries and registers a
 * HistoryListObserver on it. Clearing and single deletions run as AsyncTasks on the thread-pool
 * executor, so the UI thread does not wait for the database. The view model comes from the
 * activity's provider, so it outlives this fragment's view and holds the last swiped entry along
 * with a lock that guards it.
 */
package com.dalrimex.appmanager.ui.history;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import androidx.navigation.ui.NavigationUI;
import androidx.navigation.ui.AppBarConfiguration;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;

import app.list.adapter.KeyedListAdapter;
import app.data.HistoryDaoImpl;
import app.data.HistoryEntry;
import app.data.HistoryFetchCallable;
import app.data.OperationHistoryRepository;
import app.ui.history.ClearHistoryClickListener;
import app.ui.history.HistoryAdapter;
import app.ui.history.HistoryListObserver;
import app.ui.history.HistoryViewModel;
import app.ui.swipe.SwipeDeleteCallback;
import app.ui.activity.binding.CaptionViews;
import app.ui.activity.binding.RecyclerViews;
import app.ui.activity.binding.SheetViews;
import app.ui.base.BaseNavActivity;
import app.core.ui.BaseNavFragment;
import app.ui.base.DeviceUtils;
import app.ui.binding.AppBarBinding;
import app.ui.binding.DualLayoutBinding;
import app.util2.CommonUtils;

/**
 * Displays history UI.
 */
@SuppressWarnings("NullableProblems")
public final class HistoryFragment extends BaseNavFragment implements KeyedListAdapter.OnItemClickListener, KeyedListAdapter.OnItemLongClickListener {

    public static final int NONE = 0;
    /**
     * Created in onCreateView: contentLayout supplies the toolbar, while recyclerView and
     * captionView supply the list and its empty text.
     */
    public SheetViews binding;
    /**
     * Obtained in onViewCreated, so the menu and swipe handlers that use it must not run before
     * the view exists.
     */
    public HistoryViewModel viewModel;
    public HistoryAdapter adapter;
    /**
     * Attaches the swipe-to-delete handling to the list; built in onViewCreated.
     */
    public ItemTouchHelper itemTouchHelper;

    @Override
    public String getLogTag() {
        return "HistoryFragment";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's menu, and with it the clear action, would not be
        // created.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_history, container, false);
        // missingId moves to the next required ID after each successful lookup; the toolbar is
        // checked last and sets missingId only when it is absent.
        int missingId = R.id.bottom_container;
        final View bottomView = view.findViewById(R.id.bottom_container);
        if (bottomView != null) {
            final LinearLayout bottomLayout = (LinearLayout) bottomView;
            final DualLayoutBinding bottom = new DualLayoutBinding(bottomLayout, bottomLayout);
            missingId = R.id.content_layout;
            final FrameLayout contentLayout = view.findViewById(R.id.content_layout);
            if (contentLayout != null) {
                missingId = R.id.coordinator_layout;
                final CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator_layout);
                if (coordinatorLayout != null) {
                    missingId = R.id.empty_text_view_layout;
                    final View emptyView = view.findViewById(R.id.empty_text_view_layout);
                    if (emptyView != null) {
                        final TextView emptyTextView = (TextView) emptyView;
                        final CaptionViews caption = new CaptionViews(emptyTextView, emptyTextView);
                        missingId = R.id.recycler_view_layout;
                        final View recyclerView = view.findViewById(R.id.recycler_view_layout);
                        if (recyclerView != null) {
                            final EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) recyclerView;
                            final RecyclerViews recycler = new RecyclerViews(emptyRecyclerView, emptyRecyclerView);
                            // The inflated root is a LinearLayout and fills two slots of the
                            // binding.
                            final LinearLayout rootLayout = (LinearLayout) view;
                            final View toolbarView = view.findViewById(R.id.toolbar_layout);
                            if (toolbarView != null) {
                                final AppBarBinding appBar = AppBarBinding.bind(toolbarView);
                                binding = new SheetViews(rootLayout, bottom, contentLayout, coordinatorLayout, caption, recycler, rootLayout, appBar);
                                return rootLayout;
                            }
                            missingId = R.id.toolbar_layout;
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Linked again on every start, so the title and up arrow match the current destination.
        final BaseNavActivity activity = getNavActivity();
        final NavController navController = getNavController();
        final AppBarConfiguration appBarConfig = getAppBarConfiguration();
        NavigationUI.setupActionBarWithNavController(activity, navController, appBarConfig);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(binding.contentLayout.toolbar);

        final FragmentActivity activity = requireActivity();
        adapter = new HistoryAdapter(activity);
        adapter.itemClickListener = this;
        adapter.itemLongClickListener = this;

        // The recycler view shows this text through setEmptyView whenever the adapter holds no
        // entries.
        binding.captionView.textView.setText(R.string.no_history);
        binding.recyclerView.recyclerView.setAdapter(adapter);
        binding.recyclerView.recyclerView.setEmptyView(binding.captionView.textView);
        binding.recyclerView.recyclerView.setHasFixedSize(true);
        binding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The callback is an inner class so that it can reach this fragment's adapter and
        // viewModel.
        itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(activity));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView.recyclerView);

        // Scoped to the activity, so a rebuilt view gets back the same view model and repository.
        viewModel = new ViewModelProvider(activity).get(HistoryViewModel.class);
        final LiveData entries;
        if (CommonUtils.isEmptyOrBlank(null)) {
            // Takes all history from the repository's operations LiveData.
            entries = viewModel.repository.operations;
        } else {
            // Only the history of a single package
            final HistoryDaoImpl dao = (HistoryDaoImpl) viewModel.repository.dao;
            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from operation_history where `packageName` = ? order by date desc", 1);
            query.bindNull(1);
            entries = dao.database.getInvalidationTracker().createLiveData(new String[]{"operation_history"}, false, new HistoryFetchCallable(dao, query));
        }
        viewModel.entries = entries;
        // Observing with the view lifecycle owner drops this observer when the view is destroyed,
        // so a rebuilt view registers only one.
        viewModel.entries.observe(getViewLifecycleOwner(), new HistoryListObserver(this));
    }

    @Override
    public void onCreateOptionsMenu(@Nullable final Menu menu, @Nullable final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_history_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear:
                final OperationHistoryRepository repository = viewModel.repository;
                // The clear task takes no parameters, hence the empty Void array. The handler
                // returns true at once without waiting for the task to finish.
                new OperationHistoryRepository.ClearHistoryTask(repository.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return true;
            default:
                // Any other item falls through to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(final int position, final long id) {
        // Navigate to application details
        final HistoryEntry entry = adapter.getItem(position);
        // Nothing happens when the adapter returns no entry for the position; otherwise the
        // entry's package name builds the details action.
        if (entry != null) {
            getNavController().navigate(DeviceUtils.toAppDetailsAction(entry.packageName));
        }
    }

    public final class SwipeToDeleteCallback extends SwipeDeleteCallback {

        public SwipeToDeleteCallback(Context context) {
            super(context);
        }

        @Override
        public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, final int direction) {
            // The position is read when the swipe happens; a null entry ends the handler before
            // anything is deleted.
            final HistoryEntry entry = adapter.getItem(viewHolder.getAdapterPosition());
            if (entry == null) {
                return;
            }

            final HistoryViewModel historyViewModel = viewModel;
            // Holding the view model's lock makes queuing the delete and saving the entry one step
            // for any code that also synchronizes on that lock.
            synchronized (historyViewModel.lock) {
                final OperationHistoryRepository repository = historyViewModel.repository;
                // The delete task takes row IDs as varargs; only the swiped row is passed here.
                final Long[] ids = {entry.rowid};
                new OperationHistoryRepository.DeleteHistoryTask(repository.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ids);
                // Kept so the deletion can be undone
                historyViewModel.selectedEntry = entry;
            }
            // getView returns null once the view is gone; a toast then replaces the snackbar, and
            // it offers no undo.
            final View view = getView();
            if (view != null) {
                final Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.history_deleted), Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.undo, new ClearHistoryClickListener(HistoryFragment.this));
                snackbar.show();
            } else {
                Toast.makeText(requireContext(), R.string.history_deleted, Toast.LENGTH_LONG).show();
            }
        }
    }
}
