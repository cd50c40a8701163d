/*
 * A ViewPager whose swipe paging stays off until setCanMove(true). Its one-argument setCurrentItem
 * jumps straight to a page instead of scrolling smoothly.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean canMove = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the named map view class as scrollable makes the pager leave horizontal drags
        // over it to that child.
        try {
            String viewName = v.getClass().getName();
            if (viewName.equals("com.baidu.mapapi.map.MapView")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With canMove false, neither interception nor touch handling reaches ViewPager, so the
        // user cannot swipe pages; setCurrentItem still changes pages from code.
        return canMove ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canMove ? super.onTouchEvent(event) : false;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
