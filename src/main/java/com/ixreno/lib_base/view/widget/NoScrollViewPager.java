/*
 * A ViewPager whose swipe paging is off until touchEnabled is set; programmatic page changes still
 * work because only touch handling is gated.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * 是否可以触摸滑动 ,默认不可以
     */
    public boolean touchEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets child views keep the gesture, and in onTouchEvent leaves the
        // touch unconsumed so it passes back to the parent.
        if (!touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 设置是否允许手势滑动，默认是不开启的
     *
     * @param enabled 是否允许滑动
     */
    public void setNoScroll(boolean enabled) {
        // A true argument turns swiping on.
        this.touchEnabled = enabled;
    }

}
