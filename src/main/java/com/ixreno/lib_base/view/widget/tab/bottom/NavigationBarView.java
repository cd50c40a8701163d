/*
 * Empty spacer whose measured height equals the system navigation bar height when ImmersionBar
 * reports a bar at the bottom, and 0 otherwise, so layouts can reserve room for it. The context
 * must be an Activity, since every ImmersionBar call here casts it.
 */
package com.ixreno.lib_base.view.widget.tab.bottom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

public class NavigationBarView extends View {

    public Context context;

    public NavigationBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final int getNavigationBarHeight(Context context) {
        return ImmersionBar.hasNavigationBar((Activity) context) &&
                ImmersionBar.isNavigationAtBottom((Activity) context) ? ImmersionBar.getNavigationBarHeight((Activity) context) : 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getNavigationBarHeight(context);

        // The computed height replaces whatever height the parent's measure spec allowed.
        setMeasuredDimension(widthMeasureSpec, height);
    }
}
