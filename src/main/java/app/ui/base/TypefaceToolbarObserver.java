package app.ui.base;

import android.graphics.Typeface;

import androidx.appcompat.widget.Toolbar;

import b.p.s;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public final class TypefaceToolbarObserver implements s
{
    public Toolbar toolbar;

    public TypefaceToolbarObserver(final Toolbar toolbar)
    {
        this.toolbar = toolbar;
    }

    /**
     * The observed value must be a Typeface; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void a(final Object obj)
    {
        final Typeface typeface = (Typeface) obj;
        final AtomicReference<Date> interactionTime = BaseNavActivity.lastInteractionTime;
    }
}
