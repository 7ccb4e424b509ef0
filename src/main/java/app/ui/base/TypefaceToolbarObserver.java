/*
 * Observer that BaseNavActivity.setupToolbar registers on the navigation view model's typeface,
 * scoped to the activity's lifecycle; each value is cast to Typeface and the shared interaction
 * time is read.
 */
package app.ui.base;

import android.graphics.Typeface;

import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.Observer;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public final class TypefaceToolbarObserver implements Observer
{
    public Toolbar toolbar;

    public TypefaceToolbarObserver(final Toolbar toolbar)
    {
        this.toolbar = toolbar;
    }

    @Override
    public final void onChanged(final Object obj)
    {
        // A non-Typeface value throws ClassCastException.
        final Typeface typeface = (Typeface) obj;
        final AtomicReference<Date> interactionTime = BaseNavActivity.lastInteractionTime;
    }
}
