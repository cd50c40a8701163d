/*
 * Draws two bitmaps over the full view, with the second one cut to its left part to show a
 * progress percentage. The constructor loads both images and a starting percent from XML
 * attributes, onSizeChanged sets the destination rectangles from the view size, and updateRects
 * recomputes the crop of the second image and invalidates. setProgressWithAnimation either applies
 * a value at once or animates it, calling updateRects on each frame, so every change goes through
 * the same crop step.
 */
package com.ixreno.lib_base.view.widget;

import android.animation.ValueAnimator;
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
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

import app.core.StyleableResources;

/**
 * description 双图片横向进度显示
 */

public class HorizontalView extends View {


    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public Rect firstSrcRect;
    public Rect secondSrcRect;
    public RectF firstDestRect;
    public RectF secondDestRect;

    public Paint paint;
    public int viewWidth;
    public int viewHeight;

    /**
     * progress is a percent in 0..100; offset is a fraction of the full width that is subtracted
     * from the visible part of the second image.
     */
    public float progress = 0;
    public float offset = 0;

    public HorizontalView(Context context) {
        this(context, null);
    }

    public HorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.HorizontalView);
        Drawable firstDrawable = typedArray.getDrawable(StyleableResources.HorizontalView_horizontal_src_1);
        Drawable secondDrawable = typedArray.getDrawable(StyleableResources.HorizontalView_horizontal_src_2);
        // The XML percent is read as an int, and no crop is computed until onSizeChanged supplies
        // a size.
        progress = typedArray.getInt(StyleableResources.HorizontalView_horizontal_per, 0);
        typedArray.recycle();
        if (firstDrawable != null) {
            // The cast requires each drawable attribute to resolve to a BitmapDrawable.
            this.firstBitmap = ((BitmapDrawable) firstDrawable).getBitmap();
            firstSrcRect = new Rect(0, 0, this.firstBitmap.getWidth(), this.firstBitmap.getHeight());
        }
        if (secondDrawable != null) {
            this.secondBitmap = ((BitmapDrawable) secondDrawable).getBitmap();
            secondSrcRect = new Rect(0, 0, this.secondBitmap.getWidth(), this.secondBitmap.getHeight());
        }

    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        firstDestRect = new RectF(0, 0, w, h);
        secondDestRect = new RectF(0, 0, w, h);
        updateRects();
    }

    /**
     * Needs a measured size. A view with no second image has nothing to crop.
     */
    public final void updateRects() {
        if (secondBitmap == null) return;
        float localProgress = progress > 100 ? 100 : progress;//以防超过100
        localProgress /= 100;
        // Example: progress 40 and offset 0 on a 300 px wide view with a 200 px wide bitmap give
        // destWidth 120 and secondWidth 80, so the left 40 percent of the image fills the left 40
        // percent of the view.
        float destWidth = viewWidth * localProgress - viewWidth * offset;
        int secondWidth = (int) (secondBitmap.getWidth() * localProgress - secondBitmap.getWidth() * offset);
        secondDestRect = new RectF(0, 0, destWidth, viewHeight);
        secondSrcRect = new Rect(0, 0, secondWidth, secondBitmap.getHeight());
        invalidate();
    }

    public void setProgress(float progress) {
        setProgressWithAnimation(progress, true);
    }

    public void setProgressWithAnimation(float progress, boolean animation) {
        //意外情况保护
        if (progress < 0.f) {
            progress = 0.f;
        }
        if (progress > 100) {
            progress = 100.f;
        }
        //不需要动画时直接更新
        if (!animation) {
            this.progress = progress;
            updateRects();
        } else {
            // Animates from the current progress over one second; each frame writes the field and
            // recrops, so a call made during a running animation starts from the value it last
            // wrote.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.progress, progress);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    HorizontalView.this.progress = (float) animation.getAnimatedValue();
                    updateRects();
                }
            });
            valueAnimator.start();
        }
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The second image is drawn after the first, so it covers the first over its cropped
        // width.
        if (firstBitmap != null)
            canvas.drawBitmap(firstBitmap, firstSrcRect, firstDestRect, paint);
        if (secondBitmap != null)
            canvas.drawBitmap(secondBitmap, secondSrcRect, secondDestRect, paint);
    }
}
