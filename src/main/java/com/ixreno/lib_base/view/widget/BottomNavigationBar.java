/*
 * Hosts a bottom navigation bar. init inflates the layout and keeps the background views, and the
 * background setters send changes to those views. setCheckIndex walks the navigationViews array to
 * mark one item checked and animate the item it replaces. The style chosen with setStyle is pushed
 * to every item on each index change.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.core.IdRes;
import app.core.LayoutRes;

public class BottomNavigationBar extends RelativeLayout {

    public Context context;

    public View background;
    public BottomNavigationView[] navigationViews;

    public Style style = Style.zoom;
    /**
     * Starts at -1 so the first setCheckIndex call, even with 0, counts as a change.
     */
    public int currentIndex = -1;
    public int previousIndex = 0;
    public View bgGroup;

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes.view_bottom_navigation_bar, this);

        LinearLayout group = findViewById(IdRes.view_navigation_group);
        bgGroup = findViewById(IdRes.view_navigation_bg_group);
        background = findViewById(IdRes.view_navigation_bg);
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resId) {
        background.setBackgroundResource(resId);
    }

    public void setReBackgroundResource(int resId) {
        bgGroup.setBackgroundResource(resId);
    }

    public void setColor(int checkedColor, int normalColor) {

    }

    public void setListener(NavigationListener listener) {

    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * Saves the old index as previousIndex, then checks the item at index and unchecks the rest;
     * only the item that was checked before gets playAnim true. Example: moving from 0 to 2 checks
     * view 2, unchecks view 0 with its animation and unchecks the others without one. On the first
     * call previousIndex becomes -1, so no item animates. The indices update even when
     * navigationViews is null, so a later call with the same index returns early.
     */
    public void setCheckIndex(int index) {

        if (currentIndex == index) {
            return;
        }

        previousIndex = currentIndex;
        currentIndex = index;

        if (navigationViews == null) {
            return;
        }

        for (int i = 0; i < navigationViews.length; i++) {
            BottomNavigationView navigationView = navigationViews[i];
            navigationView.setStyle(style);

            if (currentIndex == i) {
                navigationView.setCheck(true, false);
            } else {
                navigationView.setCheck(false, previousIndex == i);
            }
        }
    }

    public enum Style {
        zoom, normal
    }

    public interface NavigationListener {
    }

}
