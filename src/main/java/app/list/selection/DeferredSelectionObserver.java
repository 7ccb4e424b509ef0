package app.list.selection;

import androidx.recyclerview.selection.SelectionTracker;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards selection callbacks to delegate while live. While not live, onSelectionChanged,
 * onSelectionRefresh and onSelectionRestored only set a
 * pending flag, so any number of deferred calls collapse into one replay each. Starts live.
 */
public class DeferredSelectionObserver<K> extends SelectionTracker.SelectionObserver<K> {

    public SelectionTracker.SelectionObserver<K> delegate;

    public final AtomicBoolean live = new AtomicBoolean(true);
    public final AtomicBoolean pendingSelectionChanged = new AtomicBoolean(false);
    public final AtomicBoolean pendingSelectionRestored = new AtomicBoolean(false);
    public final AtomicBoolean pendingItemsChanged = new AtomicBoolean(false);

    /**
     * Creates a proxy for the supplied selection observer.
     *
     * @param delegate The actual SelectionTracker.SelectionObserver to proxy calls to.
     */
    public DeferredSelectionObserver(SelectionTracker.SelectionObserver<K> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemStateChanged(K key, boolean selected) {
        // Item state changes are always forwarded, live or not, and are never deferred.
        delegate.onItemStateChanged(key, selected);
    }

    @Override
    public void onSelectionChanged() {
        if (!live.get()) {
            pendingSelectionChanged.set(true);
        } else {
            delegate.onSelectionChanged();
        }
    }

    @Override
    public void onSelectionRefresh() {
        if (!live.get()) {
            pendingSelectionRestored.set(true);
        } else {
            delegate.onSelectionRefresh();
        }
    }

    @Override
    public void onSelectionRestored() {
        if (!live.get()) {
            pendingItemsChanged.set(true);
        } else {
            delegate.onSelectionRestored();
        }
    }

    /** Set this the observer state to live or non-live. If live calls pending notifications. */
    public void setLive(boolean isLive) {
        if (isLive) {
            // Only the switch from not live to live replays anything. setLive(true) while already
            // live does nothing. The replay order is onSelectionChanged, onSelectionRefresh,
            // onSelectionRestored.
            if (live.compareAndSet(false, true)) {
                if (pendingSelectionChanged.compareAndSet(true, false)) {

                    delegate.onSelectionChanged();
                }

                if (pendingSelectionRestored.compareAndSet(true, false)) {

                    delegate.onSelectionRefresh();
                }

                if (pendingItemsChanged.compareAndSet(true, false)) {
                    delegate.onSelectionRestored();
                }
            }
        } else {
            live.set(false);
        }
    }
}
