/*
 * Draws a filled, anti-aliased circle of one color in the center of the view. The color comes from
 * the point_color attribute or a setter, and the size recorded in onSizeChanged sets the circle's
 * center and radius each time onDraw runs.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.ColorResources;
import app.core.StyleableResources;

public class CirclePointView extends View {

    // attrs
    public int pointColor;

    // data
    public int width;
    public int height;

    // UI
    public Context context;
    public Paint paint;

    public CirclePointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.CirclePointView);
        // Without the point_color attribute, the color falls back to
        // ColorResources.color_text_333.
        pointColor = ta.getColor(StyleableResources.CirclePointView_point_color,
                ContextCompat.getColor(context, ColorResources.color_text_333));
        ta.recycle();

        init(context);
    }

    /**
     * The radius is half the width, so a 20 x 30 view draws a circle of radius 10 centered at (10,
     * 15), while a view shorter than it is wide clips the top and bottom. Before onSizeChanged
     * runs, width is 0 and the circle has radius 0.
     */
    public final void drawPoint(Canvas canvas) {
        paint.setColor(pointColor);
        int x = width / 2;
        int y = height / 2;
        int radius = width / 2;
        canvas.drawCircle(x, y, radius, paint);
    }

    public final void init(Context context) {
        this.context = context;

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPoint(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    /**
     * Takes a color value, while setPointColorRes below takes a color resource id. Both call
     * invalidate so the next draw uses the new color.
     */
    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
        invalidate();
    }

    public void setPointColorRes(int colorRes) {
        this.pointColor = ContextCompat.getColor(context, colorRes);
        invalidate();
    }

}
