/*
 * Draws a vertical bar gauge: a background bitmap stretched over the whole view, then a fill
 * bitmap shown from the bottom up to a height set by percent. Both bitmaps come from the
 * vertical_src_1 and vertical_src_2 attributes. onSizeChanged records the size, resets the
 * destination rectangles and calls updateLayout. updateLayout computes the visible slice of the
 * fill bitmap and where that slice is drawn. offsetRatio shortens the bar by a fraction of the
 * height at each end.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.StyleableResources;

public class VerticalView extends View {
    public Paint paint;//画笔
    public RectF firstDstRect;//上面位图绘制区域大小
    public RectF secondDstRect;//下面位图绘制区域大小
    /**
     * Out of 100; after changing it, callers must call updateLayout for the bar to follow.
     */
    public float percent = 0;//要显示百分比
    /**
     * Not read from attributes, so it stays 0 unless a caller assigns it, followed by
     * updateLayout.
     */
    public float offsetRatio = 0;//柱形上下的偏移
    public Bitmap firstBitmap;//绘制在上面的位图
    public Rect firstSrcRect;//绘制在上面的位图大小
    public Bitmap secondBitmap;//绘制在下面的位图
    public Rect secondSrcRect;//绘制在下面的位图大小
    public int viewWidth;//view的宽
    public int viewHeight;//view的高


    /**
     * Inflation is the only way to build this view; the percentage is read as an integer.
     */
    public VerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.VerticalView);
        Drawable firstDrawable = typedArray.getDrawable(StyleableResources.VerticalView_vertical_src_1);
        Drawable secondDrawable = typedArray.getDrawable(StyleableResources.VerticalView_vertical_src_2);
        percent = typedArray.getInt(StyleableResources.VerticalView_vertical_per, 0);
        typedArray.recycle();
        if (null != firstDrawable) {
            // Both drawables must be BitmapDrawables, or the cast throws ClassCastException.
            firstBitmap = ((BitmapDrawable) firstDrawable).getBitmap();
            firstSrcRect = new Rect(0, 0, firstBitmap.getWidth(), firstBitmap.getHeight());
        }
        if (null != secondDrawable) {
            secondBitmap = ((BitmapDrawable) secondDrawable).getBitmap();
            secondSrcRect = new Rect(0, 0, secondBitmap.getWidth(), secondBitmap.getHeight());
        }
    }

    /**
     * Recomputes the visible part of the second bitmap, if there is one; it is called after size
     * changes.
     */
    public final void updateLayout() {
        if (secondBitmap == null) return;
        // Example: percent 50, offsetRatio 0.1 and viewHeight 200 give showPercent 50 * 0.8 = 40
        // and emptyFraction 0.6. Then start is 120 - 20 = 100, so the fill covers y 100 to 200.
        float maxPercent = 100;
        float showPercent = percent;
        if (showPercent > maxPercent) {
            showPercent = maxPercent;
        }
        //计算柱状图的高度
        if (showPercent != maxPercent) {
            showPercent = (showPercent * (1 - offsetRatio * 2));
        }
        //计算柱状图高度百分比
        float emptyFraction = (1 - showPercent / maxPercent);
        //下面的位图显示区域的大小
        float start = viewHeight * emptyFraction - viewHeight * offsetRatio;
        // The same proportions, in the bitmap's own pixels, so the drawn slice is the matching
        // part of the image rather than the whole image squashed.
        int otherStart = (int) (secondBitmap.getHeight() * emptyFraction - secondBitmap.getHeight() * offsetRatio);
        // Zero gives an empty destination and slice, so no fill is drawn.
        if (showPercent == 0) {
            start = viewHeight;
            otherStart = secondBitmap.getHeight();
        }
        //计算显示区域
        secondDstRect = new RectF(0, start, viewWidth, viewHeight);
        secondSrcRect = new Rect(0, otherStart, secondBitmap.getWidth(), secondBitmap.getHeight());
        invalidate();
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();//画笔
        paint.setAntiAlias(true);//抗锯齿
    }


    @Override
    public void draw(Canvas canvas) {
        // Overrides draw rather than onDraw and calls super first, so the bitmaps are painted over
        // the background and any onDraw output.
        super.draw(canvas);
        if (null != firstBitmap) {
            //绘制背景
            canvas.drawBitmap(firstBitmap, firstSrcRect, firstDstRect, paint);
        }
        if (null != secondBitmap) {
            //绘制具体高度
            canvas.drawBitmap(secondBitmap, secondSrcRect, secondDstRect, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The background bitmap always fills the full view.
        firstDstRect = new RectF(0, 0, w, h);
        // A full-size default that updateLayout replaces whenever a second bitmap exists.
        secondDstRect = new RectF(0, 0, w, h);
        updateLayout();//更新绘制坐标
    }
}
