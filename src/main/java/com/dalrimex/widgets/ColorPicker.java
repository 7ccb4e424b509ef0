/*
 * Stacks a 48 dp preview panel above four seek bars of range 0 to 255 for alpha, red, green and
 * blue, with the alpha bar hidden at first. Moving a bar rebuilds the color from all four bars,
 * repaints the panel and tells the listener. setColor writes all four bars, and the updating flag
 * it shares with onProgressChanged keeps those writes from re-entering that path.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a color with one slider per channel (alpha, red, green, blue) above a preview panel.
 */
public class ColorPicker extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public final ColorPanel panel;
    /**
     * Index 0 is alpha, 1 red, 2 green, 3 blue; getColor and setColor rely on this order.
     */
    public final SeekBar[] channels = new SeekBar[4];
    private OnColorChangedListener listener;
    /**
     * True only while setColor writes the bars, so the progress callbacks those writes cause are
     * ignored.
     */
    private boolean updating;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        panel = new ColorPanel(context, null);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            channels[i].setOnSeekBarChangeListener(this);
            addView(channels[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // While alpha is hidden getColor reports full opacity, so the initial black is opaque.
        setAlphaPanelVisible(false);
        // No callback, since no listener can be registered during construction.
        setColor(Color.BLACK, false);
    }

    public void setAlphaPanelVisible(boolean visible) {
        channels[0].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        // A hidden alpha bar counts as 255, so setColor(0x80FF0000, false) paints the panel and
        // later returns 0xFFFF0000.
        final int alpha = channels[0].getVisibility() == View.VISIBLE ? channels[0].getProgress() : 255;
        return Color.argb(alpha, channels[1].getProgress(), channels[2].getProgress(), channels[3].getProgress());
    }

    /**
     * Shows the color; with callback the listener hears of it as of a change by the user.
     */
    public void setColor(int color, boolean callback) {
        updating = true;
        channels[0].setProgress(Color.alpha(color));
        channels[1].setProgress(Color.red(color));
        channels[2].setProgress(Color.green(color));
        channels[3].setProgress(Color.blue(color));
        updating = false;
        // Panel and listener get getColor() rather than the argument, so a hidden alpha bar forces
        // alpha 255 in both.
        panel.setColor(getColor());
        if (callback && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!updating) {
            // Any bar change re-enters setColor with callback on; its bar writes are guarded by
            // updating, so this does not recurse, though with alpha hidden it sets the hidden
            // alpha bar to 255.
            setColor(getColor(), true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
