/*
 * Clips the view's drawing to a rounded rectangle spanning its current width and height,
 * rebuilding the clip path on each draw.
 */
package com.priroto.screen.mirroring.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import c.b.g.t;

public class RoundedCornerImageView extends t {
    public Path clipPath ;
    public RectF bounds ;
    /**
     * Used as both x and y radius for every corner, and read on each draw.
     */
    public  float cornerRadius = 15.0f;
    public RoundedCornerImageView(Context ctx , AttributeSet attrs)
    {
        super(ctx, attrs);
        clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds = new RectF(0,0,getWidth(),getHeight());
        // Rebuild the clip for the current size instead of stacking rects from earlier draws
        clipPath.reset();
        clipPath.addRoundRect(bounds,cornerRadius,cornerRadius, Path.Direction.CW);
        // The clip is set before super.onDraw so the superclass drawing stays inside the rounded
        // shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
