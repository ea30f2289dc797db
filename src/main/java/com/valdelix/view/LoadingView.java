/*
 * Draws a 270-degree arc and, while running, turns its start angle a little on every frame. onDraw
 * itself asks for the next frame, so the animation needs no timer. stop only clears the flag and
 * hides the view, which ends that chain of redraws.
 */
package com.valdelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valdelix.util.DPIUtils;

/**
 * A spinning arc: start() shows and turns it, stop() hides it.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float angle = 0;
    private boolean running = false;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3 dp stroke, converted to pixels for the screen density.
        paint.setStrokeWidth(DPIUtils.dpToPx(context, 3));
        paint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        running = true;
        setVisibility(VISIBLE);
        // Redrawing starts the frame-by-frame chain again after an earlier stop.
        invalidate();
    }

    public void stop() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is a full stroke width, so the round-capped stroke stays inside the view's
        // bounds.
        float inset = paint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(rect, angle, 270, false, paint);
        // Next frame turns the arc a bit further.
        if (running) {
            // 8 degrees per frame: at about 60 frames per second, a full turn takes roughly 0.75
            // s.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
