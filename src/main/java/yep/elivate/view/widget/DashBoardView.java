/*
 * Draws a stretched background bitmap with two round-capped arcs in fixed colours on top, and
 * animates how far each arc sweeps. The view stores its size in onSizeChanged, and onDraw rebuilds
 * the arc rectangle from that size each time, inset by a fixed margin. animateAngle1 and
 * animateAngle2 each turn an input into a sweep clamped to 0–160 degrees. Each then runs a 1000 ms
 * overshoot animation, writing every frame into angle1 or angle2 and calling invalidate so onDraw
 * repaints. Each arc has its own animator field, so a new call cancels only that arc's running
 * animation.
 */
package yep.elivate.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

import app.util.AutoSizeHelper;

import yep.elivate.R;

public class DashBoardView extends View {

    public Context context;

    public DashBoardView(Context context) {
        super(context);
        initView(context);
    }

    public DashBoardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Paint fillPaint;
    public Paint strokePaint;

    public Bitmap centerBitmap;
    public RectF arcRect;

    public float margin;

    public float width;
    public float height;

    public float angle1 = 0f;
    public float angle2 = 0f;

    public float previousAngle1 = 0f;
    public float previousAngle2 = 0f;

    public ValueAnimator animator1;
    public ValueAnimator animator2;

    public final void initView(Context context) {
        this.context = context;

        fillPaint = new Paint();

        centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_detail_center_bg);

        // The inset is 24 + 10 = 34 mm converted to pixels, applied on every side of the arc
        // rectangle.
        margin = AutoSizeHelper.mmToPx(context, 24+10);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(AutoSizeHelper.mmToPx(context, 12));

        // width and height are still 0 here, so this rectangle is degenerate; onDraw sets the real
        // bounds.
        arcRect = new RectF(margin, margin, width - margin, height - margin);
    }

    public final void drawBackground(Canvas canvas) {
        fillPaint.setAntiAlias(true);

        // The whole bitmap is scaled into the full view bounds, so its aspect ratio follows the
        // view's.
        RectF mRect = new RectF(0, 0, width, height);
        Rect rect = new Rect(0, 0, centerBitmap.getWidth(), centerBitmap.getHeight());
        canvas.drawBitmap(centerBitmap, rect, mRect, fillPaint);
    }

    public final void drawAngle1Arc(Canvas canvas) {
        strokePaint.setColor(Color.parseColor("#D7EE18"));
        // Android measures angles clockwise from 3 o'clock, so this arc starts 75 degrees above
        // that point; arc 2 starts at 105, exactly 180 degrees further round, opposite it.
        canvas.drawArc(arcRect, -75, angle1, false, strokePaint);
    }

    public final void drawAngle2Arc(Canvas canvas) {
        strokePaint.setColor(Color.parseColor("#18FFBB"));
        canvas.drawArc(arcRect, 105, angle2, false, strokePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputing here picks up the width and height from the latest onSizeChanged.
        arcRect.set(margin, margin, width - margin, height - margin);

        drawBackground(canvas);
        drawAngle1Arc(canvas);
        drawAngle2Arc(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }


    /**
     * 值乘以 0.5 映射为角度（0-160）
     *
     * @param value
     */
    public void animateAngle1(int value) {
        // Worked examples: 200 maps to 100 degrees, 400 maps to 200 and is clamped to 160, and -10
        // maps to -5 and is clamped to 0.
        float targetAngle = (float) (value * 0.5); // 映射到[0,160]

        // 限制范围
        if (targetAngle < 0) targetAngle = 0;
        if (targetAngle > 160) targetAngle = 160;

        // While an animation runs, angle1 holds the sweep of the current frame, so this compares
        // against what is drawn; a repeat call mid-animation usually does not match and restarts
        // from there.
        if (targetAngle == angle1) {
            return;
        }

        // A running animation stops here, so the new one alone writes angle1.
        if (animator1 != null) animator1.cancel();
        // The new animation starts from the sweep currently drawn, so cancelling partway does not
        // make the arc jump.
        previousAngle1 = angle1;
        angle1 = targetAngle;
        ValueAnimator animator = ValueAnimator.ofFloat(previousAngle1, angle1);
        animator1 = animator;
        animator.setDuration(1000);
        // The overshoot interpolator carries the sweep briefly past the target before settling
        // back, so the drawn arc can momentarily go beyond the clamped range.
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle1 = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Same mapping, clamping and animation as animateAngle1, but it takes a float and drives
     * angle2 through animator2.
     */
    public void animateAngle2(float value) {
        float targetAngle = (float) (value * 0.5); // 映射到[0,160]

        // 限制范围
        if (targetAngle < 0) targetAngle = 0;
        if (targetAngle > 160) targetAngle = 160;

        if (targetAngle == angle2) {
            return;
        }

        // A running animation stops here, so the new one alone writes angle2.
        if (animator2 != null) animator2.cancel();
        previousAngle2 = angle2;
        angle2 = targetAngle;
        ValueAnimator animator = ValueAnimator.ofFloat(previousAngle2, angle2);
        animator2 = animator;
        animator.setDuration(1000);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle2 = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
