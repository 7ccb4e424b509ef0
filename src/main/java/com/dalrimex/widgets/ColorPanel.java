/*
 * Draws one color as a rectangle inset two pixels inside a grey rectangle covering the whole view,
 * which leaves a two-pixel grey frame. setColor stores the color and requests a redraw, and onDraw
 * reads it on the next pass.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one color, framed by a thin grey border.
 */
public class ColorPanel extends View {
    /**
     * One paint serves both rectangles, so its color is reset before each fill and the grey must
     * be drawn first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;

    public ColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(color);
        // Drawn second so it covers all of the grey except a 2-pixel edge on each side.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
    }
}
