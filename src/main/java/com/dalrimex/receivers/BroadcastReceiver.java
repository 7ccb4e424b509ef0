package com.dalrimex.receivers;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link android.content.BroadcastReceiver} that registers and unregisters itself following a
 * {@link Lifecycle}. Subclasses supply the {@link IntentFilter} through {@link #getIntentFilter()}.
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver implements LifecycleObserver
{
    /**
     * Value that tracks the state of registration for the {@link BroadcastReceiver}.
     * A value of {@code true} indicates that the {@link android.content.BroadcastReceiver} is currently registered
     */
    public final AtomicBoolean isRegistered = new AtomicBoolean(false);

    /**
     * The {@link Lifecycle.Event} from which on the {@link android.content.BroadcastReceiver} gets unregistered
     */
    public Lifecycle.Event lastEvent = Lifecycle.Event.ON_PAUSE;

    /**
     * {@link Context} from which the {@link android.content.BroadcastReceiver} will be registered from
     */
    public Context context = null;

    /**
     * The {@link Lifecycle} this receiver observes
     */
    public Lifecycle lifecycle = null;

    /**
     * ON_START and ON_RESUME both call register; the compareAndSet there makes the second call do
     * nothing, so the receiver is registered at most once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart()
    {
        register(context);
    }

    /**
     * With the default lastEvent of ON_PAUSE, the pause handler has usually unregistered already,
     * so unregister returns without calling the context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop()
    {
        if (shouldUnregister(Lifecycle.Event.ON_STOP))
        {
            unregister(context);
        }
    }

    /**
     * Constructor for a new {@link BroadcastReceiver}
     *
     */
    public BroadcastReceiver()
    {
        this.context = null;
        this.lifecycle = null;
    }

    /**
     * Constructor for a new {@link BroadcastReceiver}.
     *
     * @param context An implementation of {@link Context}
     * @param owner An implementation of {@link LifecycleOwner}
     */
    public BroadcastReceiver(Context context, LifecycleOwner owner)
    {
        // Save context and lifecycle
        Lifecycle lifecycle = owner.getLifecycle();
        // Both fields are set before addObserver, because adding an observer to an owner that is
        // already started dispatches ON_START and ON_RESUME at once, and those handlers read
        // context.
        this.context = context;
        this.lifecycle = lifecycle;

        // Register LifecycleObserver
        lifecycle.addObserver(this);
    }

    /**
     * Get the {@link IntentFilter} for the {@link android.content.BroadcastReceiver}.
     * This is used to register the {@link android.content.BroadcastReceiver}
     *
     * @return An implementation of {@link IntentFilter}
     */
    public abstract IntentFilter getIntentFilter();

    /**
     * Register this {@link android.content.BroadcastReceiver} from the given {@link Context}
     *
     * @param context An implementation of {@link Context}
     */
    public void register(Context context)
    {
        // Ensure that this BroadcastReceiver isn't already registered
        if (isRegistered.compareAndSet(false, true))
        {
            // Register this BroadcastReceiver
            context.registerReceiver(this, getIntentFilter());
        }
    }

    /**
     * Determine if {@link Context#unregisterReceiver(android.content.BroadcastReceiver)} should be called.
     * {@link Lifecycle.Event#ON_PAUSE} unregisters when {@link #lastEvent} is {@link Lifecycle.Event#ON_PAUSE},
     * {@link Lifecycle.Event#ON_STOP} also when it is {@link Lifecycle.Event#ON_STOP}, and
     * {@link Lifecycle.Event#ON_DESTROY} also when it is {@link Lifecycle.Event#ON_DESTROY}
     *
     * @param event The {@link Lifecycle.Event} that was fired
     * @return {@code True} if the receiver should be unregistered
     */
    public final boolean shouldUnregister(Lifecycle.Event event)
    {
        // Cases fall through in teardown order, so an event unregisters when lastEvent is that
        // event or an earlier one. With lastEvent ON_STOP, ON_PAUSE gives false, and ON_STOP and
        // ON_DESTROY give true.
        switch (event)
        {
            case ON_DESTROY:
                if (Lifecycle.Event.ON_DESTROY == lastEvent)
                {
                    return true;
                }
                // fall through
            case ON_STOP:
                if (Lifecycle.Event.ON_STOP == lastEvent)
                {
                    return true;
                }
                // fall through
            case ON_PAUSE:
                return Lifecycle.Event.ON_PAUSE == lastEvent;
            // ON_CREATE, ON_START, ON_RESUME and ON_ANY never unregister.
            default:
                return false;
        }
    }

    /**
     * Unregister this {@link android.content.BroadcastReceiver} from the given {@link Context}
     *
     * @param context An implementation of {@link Context}
     */
    public void unregister(Context context)
    {
        // Ensure that this BroadcastReceiver is still registered
        if (isRegistered.compareAndSet(true, false))
        {
            // The flag is already false here, so if unregisterReceiver throws, a later register
            // call will register again.
            context.unregisterReceiver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy()
    {
        if (shouldUnregister(Lifecycle.Event.ON_DESTROY))
        {
            unregister(context);
        }
        // This drops the lifecycle's reference to this receiver and runs on every destroy,
        // whatever lastEvent is.
        lifecycle.removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause()
    {
        if (shouldUnregister(Lifecycle.Event.ON_PAUSE))
        {
            unregister(context);
        }
    }

    /**
     * Registers again after a pause that unregistered; if the receiver is still registered,
     * nothing happens.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume()
    {
        register(context);
    }
}
