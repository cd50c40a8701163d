/*
 * Draws one of two bitmaps, stretched to fill the view, depending on the checked flag. The flag
 * starts from the switch_check attribute, and only setChecked changes it in this class. setImg
 * swaps the image pair and redraws.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.ImageIds;
import app.core.StyleableResources;

public class SwitchView extends View {
    public Bitmap onBitmap;
    public Bitmap offBitmap;
    public boolean checked = false;
    public Paint paint;
    /**
     * Sized from the off bitmap and used for the on bitmap as well, so the two images are expected
     * to share dimensions.
     */
    public Rect srcRect;
    /**
     * Assigned in onSizeChanged to the view's full bounds.
     */
    public RectF dstRect;

    public SwitchView(Context context) {
        super(context);
        initBitmaps();
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.SwitchView);
        checked = typedArray.getBoolean(StyleableResources.SwitchView_switch_check,false);
        typedArray.recycle();
        // Redraws so that the state read from the attribute is shown.
        invalidate();
    }

    public final void initBitmaps() {
        paint = new Paint();
        onBitmap = BitmapFactory.decodeResource(getResources(), ImageIds.img_on);
        offBitmap = BitmapFactory.decodeResource(getResources(), ImageIds.img_off);
        srcRect = new Rect(0, 0, offBitmap.getWidth(), offBitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap showBitmap = checked ? onBitmap : offBitmap;
        canvas.drawBitmap(showBitmap, srcRect, dstRect, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is scaled to fill the whole view, with no regard for its aspect ratio.
        dstRect = new RectF(0, 0, w, h);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * Argument order is off first, then on.
     */
    public void setImg(int off, int on) {
        onBitmap = BitmapFactory.decodeResource(getResources(), on);
        offBitmap = BitmapFactory.decodeResource(getResources(), off);
        srcRect = new Rect(0, 0, offBitmap.getWidth(), offBitmap.getHeight());
        invalidate();
    }
}
