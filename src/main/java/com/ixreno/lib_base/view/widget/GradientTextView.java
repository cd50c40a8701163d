/*
 * Draws a text view's glyphs with a vertical two-color gradient. The colors are read once from XML
 * attributes in the constructor. The shader is rebuilt in onLayout only when the bounds change,
 * because the gradient is sized to the view height.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.core.ColorResources;
import app.core.StyleableResources;

/**
 * description 渐变文字view，可以设置渐变起始和终止颜色
 */
public class GradientTextView extends AppCompatTextView {

    public int startColor;
    public int endColor;

    /**
     * Only the attribute-set constructor exists, so the view is built by XML inflation; a missing
     * color falls back to the same resource color, which gives a flat fill when both are absent.
     */
    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.GradientTextView);
        startColor = typedArray.getColor(StyleableResources.GradientTextView_start_color, ContextCompat.getColor(getContext(), ColorResources.color_text_fff));
        endColor = typedArray.getColor(StyleableResources.GradientTextView_end_color, ContextCompat.getColor(getContext(), ColorResources.color_text_fff));
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipped when the bounds are unchanged, so assigning startColor or endColor later has no
        // visible effect until the next size change.
        if (changed) {
            // LinearGradient类的作用就是创建线性增长渐变的对象
            // 参数：
            // x0  渐变开始的点的x坐标
            // y0  渐变开始的点的y坐标
            // x1  渐变结束的点的x坐标
            // y1  渐变结束的点的y坐标
            // color0  开始的颜色
            // color1  结束的颜色
            // TileMode tile  平铺方式
            // CLAMP 重复最后一个颜色至最后
            // MIRROR 重复着色的图像水平或垂直方向已镜像方式填充会有翻转效果
            // REPEAT 在水平或垂直方向重复
            getPaint().setShader(new LinearGradient(0, 0, 0, this.getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        }
    }


}
