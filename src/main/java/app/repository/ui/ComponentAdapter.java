/*
 * Shows component entries in a RecyclerView with selection, where each row is a ComponentView with
 * two icons whose visibility follows the row's selection state. A
 * ComponentAdapterSelectionObserver attached in setupSelection writes the position of the item
 * whose selection changed into pendingPosition. The next bind at that position plays a card-flip
 * animation and then clears pendingPosition, while every other bind sets the icon alphas directly.
 * Icon clicks go either through IconClickListener, which only selects, or to the view holder
 * itself, depending on iconClickable.
 */
package app.repository.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.widgets.ComponentView;

import app.list.selection.SelectionListAdapter;
import app.model.entry.BaseEntry;
import app.ui.activity.binding.ComponentsBinding;
import app.util2.CommonUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Selectable list adapter for component entries.
 */
public class ComponentAdapter<T extends BaseEntry<?>> extends SelectionListAdapter<T>
{
    /**
     * True if the icon flip animation may play for the pending item.
     */
    public final AtomicBoolean selectionPending = new AtomicBoolean(true);

    /**
     * True if icon clicks are handled through the adapter rather than by the view holder.
     */
    public boolean iconClickable;

    /**
     * The item with a pending selection change; -1 if none.
     */
    public int pendingPosition = -1;

    /**
     * Selection predicate of this adapter.
     */
    public final SelectionListAdapter<T>.ItemSelectionPredicate selectionTracker;

    /**
     * Stable ids are turned on first, because selection keys are item ids; the predicate is built
     * with the same iconClickable flag that the holders read.
     */
    public ComponentAdapter(final boolean iconClickable)
    {
        setHasStableIds(true);
        this.iconClickable = iconClickable;
        selectionTracker = new ItemSelectionPredicate(iconClickable);
    }

    /**
     * Clears all selected items.
     */
    public void clearSelection()
    {
        if (tracker != null)
        {
            tracker.clearSelection();
        }
    }

    /**
     * Inflates a component row and creates its view holder.
     *
     * @param parent The parent {@link ViewGroup} of the row.
     * @return {@link ComponentViewHolder} instance.
     */
    public ComponentViewHolder inflateHolder(final ViewGroup parent)
    {
        // The root of the row layout must be a ComponentView; the same view fills both slots of
        // the binding, as the row itself and as the component widget.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_component, parent, false);
        Objects.requireNonNull(view, "rootView");
        final ComponentView componentView = (ComponentView) view;
        final ComponentsBinding binding = new ComponentsBinding(componentView, componentView);

        return new ComponentViewHolder(this, binding);
    }

    @NonNull
    @Override
    public SelectableViewHolder createSelectableViewHolder(final ViewGroup parent, final int viewType)
    {
        return inflateHolder(parent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        return inflateHolder(parent);
    }

    @Override
    public long getItemKey(final T data)
    {
        // The key is the entry's hashCode widened to long, so two entries with equal hash codes
        // share one selection key.
        return data.hashCode();
    }

    @Override
    public SelectionTracker.SelectionPredicate<Long> getSelectionPredicate()
    {
        return selectionTracker;
    }

    @Override
    public void setupSelection(final String selectionId, final RecyclerView rv)
    {
        super.setupSelection(selectionId, rv);
        // This observer writes pendingPosition on each selection change; bind relies on it to know
        // which row to animate.
        requireTracker().addObserver(new ComponentAdapterSelectionObserver<>(this));
    }

    public class ComponentViewHolder extends SelectableViewHolder<T, ComponentAdapter<T>>
    {
        /**
         * Binding instance for this {@link ComponentViewHolder}.
         */
        public ComponentsBinding binding;

        public ComponentViewHolder(@NonNull final ComponentAdapter<T> adapter, @NonNull final ComponentsBinding binding)
        {
            super(adapter, binding.first, false);
            this.binding = binding;

            // With iconClickable, an icon click only selects through IconClickListener.
            // Otherwise the holder itself receives the click.
            if (adapter.iconClickable)
            {
                binding.second.setOnIconClickListener(new IconClickListener(this));
            }
            else
            {
                binding.second.setOnIconClickListener(this);
            }

            setupViews();
        }

        @Override
        public void bind(@Nullable final T object, final int position)
        {
            final BaseEntry entry = (BaseEntry<?>) object;
            itemView.setActivated(isItemSelected());
            final ComponentAdapter adapter = this.adapter;
            binding.second.setComponentEntry(entry);

            final ComponentView componentView = binding.second;
            final boolean isSelected = isItemSelected();
            // A flip plays only for the row whose position equals pendingPosition while
            // selectionPending is true; for example, with pendingPosition 3, the row at position 3
            // animates and the row at position 5 sets its alphas directly.
            final boolean isPending = (adapter.selectionPending.get()) && (adapter.pendingPosition == getAdapterPosition());

            if (isSelected)
            {
                if (isPending)
                {
                    // The flip direction flag is false for selected rows and true for unselected
                    // ones; the static branches set the end state directly, with firstIcon visible
                    // when selected and secondIcon visible when not.
                    CommonUtils.startCardFlip(componentView.getContext(), componentView.bindings.firstIcon, componentView.bindings.secondIcon,
                            false);
                }
                else
                {
                    componentView.bindings.firstIcon.setAlpha(1f);
                    componentView.bindings.secondIcon.setAlpha(0f);
                }
            }
            else
            {
                if (isPending)
                {
                    CommonUtils.startCardFlip(componentView.getContext(), componentView.bindings.firstIcon, componentView.bindings.secondIcon,
                            true);
                }
                else
                {
                    componentView.bindings.firstIcon.setAlpha(0f);
                    componentView.bindings.secondIcon.setAlpha(1f);
                }
            }

            // Clearing pendingPosition after the first bind stops the flip from replaying when the
            // same row is bound again later.
            if (adapter.pendingPosition == getAdapterPosition())
            {
                adapter.pendingPosition = -1;
            }
        }

        @Override
        public void setupViews()
        {
            // Called from the constructor, before any bind, so the widget starts from its reset
            // state.
            binding.second.resetViews();
        }
    }
}
