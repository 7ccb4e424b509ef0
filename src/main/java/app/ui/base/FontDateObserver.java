/*
 * Lifecycle Observer bound to one Toolbar that casts each emitted value to Typeface and reads the
 * shared last-interaction time reference from BaseActivity.
 */
package app.ui.base;

import app.ui.helpers.BaseActivity;

import android.graphics.Typeface;

import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.Observer;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public final class FontDateObserver implements Observer
{
    public Toolbar toolbar;

    public FontDateObserver(final Toolbar toolbar)
    {
        this.toolbar = toolbar;
    }

    @Override
    public final void onChanged(final Object obj)
    {
        // A value that is not a Typeface throws ClassCastException here; null passes the cast.
        final Typeface typeface = (Typeface) obj;
        final AtomicReference<Date> interactionTime = BaseActivity.lastInteractionTime;
    }
}
