/*
 * Measures itself as wide as its parent allows and as tall as the status bar. The height comes
 * from StatusBarHelper when the view sits in an Activity, then from the platform dimension, then
 * from a fixed fallback.
 */
package com.ixreno.lib_base.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.AutoSizeHelper;
import app.statusbar.core.StatusBarHelper;

public class StatusBarView extends View {
    public Context context;
    public StatusBarView(Context context) {
        this(context,null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getStatusBarHeight(Context context) {
        // The helper takes an Activity; any other context goes to the system resource below.
        int statusBarHeight = this.context instanceof Activity ? StatusBarHelper.getStatusBarHeight((Activity) this.context) : 0;
        // 高度过小时改用系统资源值，仍不足则按54换算
        if (statusBarHeight < 54) {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means not
            // found and keeps the previous value.
            int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
            if (resourceId > 0) statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            // Example: the helper gives 40 px and the system dimension gives 63, so 63 is kept;
            // the converted 54 is used only when both are below 54.
            if (statusBarHeight < 54) statusBarHeight = (int) AutoSizeHelper.mmToPx(context,54.0F);
        }
        return statusBarHeight;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height ignores the parent's height spec entirely.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getStatusBarHeight(context));
    }
}
