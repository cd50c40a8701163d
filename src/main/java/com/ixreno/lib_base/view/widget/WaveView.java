/*
 * Draws an animated liquid fill. Two copies of one sine curve scroll at different speeds and are
 * drawn as vertical strokes from a water line down to the bottom, inside a rounded-rectangle clip.
 * onSizeChanged must run before drawing: it sizes the three wave arrays to the width, fills the
 * source curve, builds the clip path and derives the per-frame steps. Each onDraw rotates the
 * source into the left and right arrays, paints them, advances the offsets and schedules the next
 * frame while waveHeight is positive.
 */
package com.ixreno.lib_base.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.StyleableResources;
import app.util.LogUtil;

//仅仅在里面实现了波浪的效果
public class WaveView extends View{

    public Context context;

    /**
     * 数据源波动点
     */
    public float[] sourceWaves;

    /**
     * 左边的波点
     */
    public float[] leftWaves;

    /**
     * 右边的波点
     */
    public float[] rightWaves;

    public int waveStepLeft; // 水平位移速率系数
    public int waveStepRight;
    /**
     * Current rotation offsets into sourceWaves. Before each updateWavePoints call, onDraw keeps
     * the left one in 0..viewWidth-1 and the right one in 0..viewWidth, which the array copies
     * require.
     */
    public int offsetLeft;
    public int offsetRight;

    public int viewWidth;
    public int viewHeight;

    /**
     * 最大最小值
     *
     * 定制不需要改变，如果需要改变，在具体业务逻辑里面拓展
     *
     */
    public int maxProgress = 100; //最大刻度

    /**
     * 需要加到业务里面
     *
     * 百分比-0-100
     */
    public int progress = 100;

    /**
     * 波浪高度
     * 具体控件按具体逻辑执行
     *
     */
    public float waveHeight;

  /**
   * Corner radii for the clip path, given as x/y pairs for the four corners, 10 px each.
   */
  public float[] radii = { 10, 10, 10,10,10,10,10,10 };


    /**
     * 波浪颜色
     */
    public int waveColor;

    public Paint paint;
    /**
     * Applied to the canvas in onDraw; it adds anti-aliasing and bitmap filtering to everything
     * drawn.
     */
    public DrawFilter drawFilter;
    public Path wavePath;
    /**
     * frameCount and lastDrawTime are updated on every draw and are used only by the slow-frame
     * log at the end of onDraw.
     */
    public int frameCount = 0;
    public long lastDrawTime = 0;
    public long drawEndTime = 0;


    public WaveView(Context context) {
        super(context);
        initAttrs(context,null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }

    /** 将dp转换成px */
    public final int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    public final void initAttrs(Context context, AttributeSet attrs) {

        this.context = context;

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.WaveProgressView);

        //获取波浪颜色
        waveColor = typedArray.getColor(StyleableResources.WaveProgressView_wave_color, 0xC815BC83);

        paint = new Paint();
        paint.setAntiAlias(true);
        //风格设置为填充
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);

        drawFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG |Paint.FILTER_BITMAP_FLAG);

        //获取进度
        int progress = typedArray.getInt(StyleableResources.WaveProgressView_progress, 30);

        //获取波浪高度
        waveHeight = typedArray.getDimension(StyleableResources.WaveProgressView_wave_height, 50);

        //一次填充
        setProgress(progress);
        wavePath = new Path();

        typedArray.recycle();
    }

    /**
     * Rotates the source curve. With length 8 and offsetLeft 3, leftWaves becomes source[3..7]
     * followed by source[0..2]. An offset outside 0..length makes the copies throw.
     */
    public final void updateWavePoints(){

        //将源数据在源数据的0点切断，形成两份，并分别将这左右两份波点以不同的位移速率赋给左右两侧的位移波点
        System.arraycopy(sourceWaves, offsetLeft, leftWaves, 0,
                sourceWaves.length - offsetLeft);
        System.arraycopy(sourceWaves, 0, leftWaves, sourceWaves.length
                - offsetLeft, offsetLeft);

        System.arraycopy(sourceWaves, offsetRight, rightWaves, 0,
                sourceWaves.length - offsetRight);
        System.arraycopy(sourceWaves, 0, rightWaves, sourceWaves.length
                - offsetRight, offsetRight);

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        frameCount++;
        lastDrawTime = System.currentTimeMillis();

        canvas.setDrawFilter(drawFilter);

        canvas.save();
        // Everything drawn until restore is clipped to the rounded rectangle built in
        // onSizeChanged.
        canvas.clipPath(wavePath);

        //更新左右两侧的两份位移波点
        updateWavePoints();

        //需要绘制的水位线
        float y = viewHeight  - (float)progress / maxProgress * (viewHeight - 2);

        // Wave values lie in -2*waveHeight..0, so each column starts up to twice waveHeight below
        // y. The two layers overlap, and their union forms the visible surface.
        for (int i = 0; i < viewWidth; i++) {
            canvas.drawLine(i, y - leftWaves[i] , i, viewHeight, paint);
            canvas.drawLine(i, y - rightWaves[i] , i, viewHeight, paint);
        }

        canvas.restore();

        //移动
        offsetLeft += waveStepLeft;
        offsetRight += waveStepRight;

        //复位
        if (offsetLeft >= viewWidth)
            offsetLeft = 0;
        if (offsetRight > viewWidth)
            offsetRight = 0;

        // Each frame schedules the next, so a positive height keeps the view animating. With a
        // zero height, drawing stops after this frame.
        if (waveHeight > 0){
            //重新绘制
            postInvalidate();
        }
        drawEndTime = System.currentTimeMillis();
        // Logs any frame whose drawing took more than 100 ms.
        if (drawEndTime - lastDrawTime > 100) {
            LogUtil.logError(frameCount + "--end--->" + drawEndTime + "--->" + (drawEndTime - lastDrawTime));
      }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Resizing replaces all three arrays, so the curve is rebuilt below for the new width.
        sourceWaves = new float[w];
        leftWaves = new float[w];
        rightWaves = new float[w];
        // The offsets index the new arrays, so they start again from 0.
        offsetLeft = offsetRight = 0;

        //给源数据赋初值
        float omega = (float) (Math.PI * 2 / w);
        for (int i = 0; i < viewWidth; i++) {
            // One full sine period spans the width and is shifted down by waveHeight, so values
            // run from -2*waveHeight to 0. For w 400 and i 100, sin(pi/2) gives the value 0.
            sourceWaves[i] = (float) (waveHeight * Math.sin(i * omega) - waveHeight);
        }

        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        // The clip path holds only the current size's rounded rectangle.
        wavePath.reset();
        wavePath.addRoundRect(rectF, radii, Path.Direction.CW); //圆角，支持不同像素的圆角

        // 水平位移速率系数 根据屏幕宽度手动矫正,基准宽度为330dp
        waveStepLeft = viewWidth * dpToPx(context,4) / dpToPx(context,330);
        waveStepRight = viewWidth * dpToPx(context,2) / dpToPx(context,330);
    }

    @SuppressLint("DefaultLocale")
    public void setProgress(int progress){
        // Not clamped; values above maxProgress push the line above y 2.
        this.progress = progress;
        postInvalidate();
    }

    //波浪的高度
    @SuppressLint("DefaultLocale")
    public void setWaveHeight(int waveHeight){
        // Before the first layout viewWidth is 0, so only the field changes here and onSizeChanged
        // later builds the curve from it.
        this.waveHeight = waveHeight;
        // The wave points are recomputed for the new height once the view has a size.
        float omega = (float) (Math.PI * 2 / viewWidth);
        for (int i = 0; i < viewWidth; i++) {
            sourceWaves[i] = (float) (waveHeight * Math.sin(i * omega) - waveHeight);
        }
        postInvalidate();
    }

    //画笔颜色
    public void setWavePaintColor(int color){
        this.waveColor = color;
        // Both layers share this paint, so the new colour shows on the next frame.
        paint.setColor(color);
    }
}
