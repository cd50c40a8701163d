/*
 * Draws one bottom navigation item as an icon with a label. setCheck is the entry point: it swaps
 * the icon between its checked and normal resources through updateIcon and recolors the label. The
 * style decides whether icon changes also run zoomAnimator or normalAnimator, and each set is
 * pointed at the icon before it starts.
 */
package com.ixreno.lib_base.view.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.IdRes;
import app.core.LayoutRes;

public class BottomNavigationView extends RelativeLayout {

    public Context context;

    public ImageView icon;
    public TextView text;

    public AnimatorSet zoomAnimator;
    public AnimatorSet normalAnimator;

    /**
     * checkedColor and normalColor hold color resource ids, not ARGB values, since setCheck
     * resolves them through ContextCompat.getColor.
     */
    public int checkedColor;
    public int normalColor;
    public int checkedIconRes;
    public int normalIconRes;

    public BottomNavigationBar.Style style;

    public boolean textColorChangeEnabled = true;

    public BottomNavigationView(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes.view_bottom_navigation, this);

        icon = findViewById(IdRes.view_navigation_img);
        text = findViewById(IdRes.view_navigation_te);

    }

    /**
     * 播放缩放动画
     */
    public final void playZoomAnimation(ImageView icon) {
        // Pointing the set at the icon before starting applies every child animator to it.
        zoomAnimator.setTarget(icon);
        zoomAnimator.start();
    }

    /**
     * 播放正常动画
     */
    public final void playNormalAnimation(ImageView icon) {
        normalAnimator.setTarget(icon);
        normalAnimator.setInterpolator(new LinearInterpolator());
        normalAnimator.start();
    }

    /**
     * In zoom style a selected item always plays the zoom animation, while a deselected one plays
     * the normal animation only when playAnim is true; BottomNavigationBar passes true only for
     * the item losing selection. Normal style only swaps the image, and a null style changes
     * nothing.
     */
    public final void updateIcon(boolean select, boolean playAnim) {
        if (style == BottomNavigationBar.Style.zoom) {
            if (select) {
                icon.setImageResource(checkedIconRes);
                playZoomAnimation(icon);
            } else {
                icon.setImageResource(normalIconRes);
                if (playAnim) {
                    playNormalAnimation(icon);
                }
            }

        } else if (style == BottomNavigationBar.Style.normal) {
            if (select) {
                icon.setImageResource(checkedIconRes);
            } else {
                icon.setImageResource(normalIconRes);
            }
        }
    }

    public void setStyle(BottomNavigationBar.Style style) {
        this.style = style;
    }

    public void setColor(int checkedColor, int normalColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setCheck(boolean selected, boolean playAnim) {
        updateIcon(selected, playAnim);

        // With textColorChangeEnabled false the label keeps whatever color it already has.
        if (textColorChangeEnabled) {
            if (selected) {
                text.setTextColor(ContextCompat.getColor(context, checkedColor));
            } else {
                text.setTextColor(ContextCompat.getColor(context, normalColor));
            }
        }
    }
}
