/*
 * Shows an empty-list placeholder whose search image spins without end. The constructor inflates
 * the layout into this view, looks up the image and starts the rotation at once, so the animation
 * runs from the moment the view is created.
 */
package com.ixreno.lib_base.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.core.IdRes;
import app.core.LayoutRes;

public class BleListEmpty extends LinearLayout {

    // UI ======================================================================================

    public ImageView searchImage;

    // =========================================================================================

    /**
     * 构造方法
     */
    public BleListEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化UI
     */
    public final void initView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, which is why findViewById below can find the image.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_ble_list_empty, this);

        searchImage = findViewById(IdRes.id_ble_list_img_search);
        startRotation();
    }

    /**
     * 开始旋转动画
     */
    public final void startRotation() {
        // Rotates from 0 to 359 degrees every 2000 ms and repeats forever; the linear interpolator
        // keeps the speed even through each turn. searchImage must already be assigned.
        ObjectAnimator animator = ObjectAnimator.ofFloat(searchImage, "rotation", 0, 359);
        animator.setDuration(2000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }


}
