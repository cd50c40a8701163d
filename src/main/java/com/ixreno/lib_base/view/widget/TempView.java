/*
 * Draws two bitmaps through an anti-aliased paint, the first one and then the second over it, each
 * from its source rectangle into its destination rectangle. percent scales widths in onSizeChanged
 * as a share out of 100.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TempView extends View {
    /**
     * Read as 0..100: with viewWidth 300 and percent 40, the scaled width in onSizeChanged is 300
     * * 40 / 100 = 120.
     */
    public float percent = 0;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public Rect firstSrcRect;
    public RectF firstDstRect;
    public Rect secondSrcRect;
    public RectF secondDstRect;
    public Paint paint;
    public int viewWidth;//view的宽
    public int viewHeight;//view的高

    public TempView(Context context) {
        this(context, null);

    }

    public TempView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();//画笔
        paint.setAntiAlias(true);//抗锯齿
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first bitmap is drawn before the second, so the second covers it where the two
        // overlap.
        canvas.drawBitmap(firstBitmap, firstSrcRect, firstDstRect, paint);
        canvas.drawBitmap(secondBitmap, secondSrcRect, secondDstRect, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect src1 = new Rect(0, 0, viewWidth, viewHeight);
        Rect src2 = new Rect(0, 0, firstBitmap.getWidth(), firstBitmap.getHeight());
        Rect src3 = new Rect(0, 0, (int) (viewWidth * percent / 100), viewHeight);
        Rect src4 = new Rect(0, 0, (int) (secondBitmap.getWidth() * percent / 100), secondBitmap.getHeight());


    }
}
