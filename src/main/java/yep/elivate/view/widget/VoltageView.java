/*
 * Draws a progress ring: first a full 360-degree circle in a background colour, then an arc in the
 * active colour that sweeps progressSweep degrees. onSizeChanged builds the arc rectangle, so
 * onDraw relies on a size pass having happened first. Progress is set through the public
 * progressSweep field. The active colour can be changed with setColorRes.
 */
package yep.elivate.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.AutoSizeHelper;

import yep.elivate.R;

public class VoltageView extends View {

    /**
     * Angles run clockwise from 3 o'clock, so 90 starts the ring and the progress arc at the
     * bottom of the view.
     */
    public float startAngle = 90;
    public float sweepAngle = 360;

    public float progressSweep = 0; // 进度角度


    public int activeColor; // 主题色

    public float strokeWidth; // 圆环宽度

    public RectF arcRect; // 绘制圆弧的矩形

    public Paint paint;

    public final void initPaint() {

        activeColor = ContextCompat.getColor(getContext(), R.color.color_navigation_on);

        // The ring is 12 mm wide, converted to pixels for the current display.
        strokeWidth = AutoSizeHelper.mmToPx(getContext(), 12);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }


    public VoltageView(Context context) {
        this(context, null);
    }

    public VoltageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆弧
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_navigation_bg));
        // arcRect stays null until onSizeChanged has run.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);

        // 绘制激活部分
        paint.setColor(activeColor);
        canvas.drawArc(arcRect, startAngle, progressSweep, false, paint);

    }

    /**
     * The rectangle is inset by half the stroke so the stroke stays inside the view, and both axes
     * use the width; for example, w = 200 px with a 20 px stroke gives 10..190 on each axis.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // 更新绘制区域
        arcRect = new RectF(
                strokeWidth / 2f, // left
                strokeWidth / 2f, // top
                w - strokeWidth / 2f, // right
                w - strokeWidth / 2f  // bottom
        );

        // 中心点
        arcRect.centerX();
        arcRect.centerY();

    }

    /**
     * The colour is resolved at once but no redraw is requested, so it shows on the next onDraw.
     */
    public void setColorRes(int colorRes) {
        activeColor = ContextCompat.getColor(getContext(), colorRes);
    }
}
