/*
 * Provides the XRefreshView header that switches among an arrow, a progress bar and an ok image as
 * the library reports pull states. The arrow flips up with a short rotation when the pull reaches
 * the ready state and snaps back on the normal state. Refreshing shows the spinner and finishing
 * shows the ok image. An optional status bar view is made visible when the boolean constructor
 * asks for it.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.core.IdRes;
import app.core.LayoutRes;
import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * description  下拉刷新 头部效果
 */
public class RefreshViewHeader extends LinearLayout implements IHeaderCallBack {

    public StatusBarView statusBarView;
    public ImageView arrowImage;
    public ImageView okImage;
    public ProgressBar progressBar;
    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;
    /**
     * Only read inside initView; changing it later has no effect.
     */
    public boolean showStatusBar = false;

    public RefreshViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public RefreshViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshViewHeader(Context context, boolean showStatusBar) {
        super(context);
        // Assigned before initView, which reads it to reveal the status bar view.
        this.showStatusBar = showStatusBar;
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.view_refresh_header, this);
        statusBarView = findViewById(IdRes.id_view_status_bar);
        arrowImage = findViewById(IdRes.xrefreshview_header_arrow);
        okImage = findViewById(IdRes.xrefreshview_header_ok);
        progressBar = findViewById(IdRes.xrefreshview_header_progressbar);
        // Both rotations pivot on the view center. The downward one has zero duration, so it
        // resets instantly.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setDuration(180L);
        // setFillAfter keeps the arrow at its final angle after each animation ends, so it stays
        // pointing up during the ready state.
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setDuration(0L);
        rotateDownAnimation.setFillAfter(true);
        // Otherwise the status bar view keeps the visibility the layout gives it.
        if(showStatusBar)
            statusBarView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        // Clearing the animation before hiding drops the retained rotation so it does not carry
        // into the next pull.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        okImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateFinish(boolean isSuccess) {
        // 结束
        arrowImage.setVisibility(View.GONE);
        okImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStateReady() {//状态改为"释放刷新"
        progressBar.setVisibility(View.GONE);
        okImage.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        // Clearing first restarts the flip from 0 degrees even if an earlier rotation is still
        // applied.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {

    }

    @Override
    public int getHeaderHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public void onStateNormal() {//状态改为"下拉刷新"
        progressBar.setVisibility(GONE);
        arrowImage.setVisibility(View.VISIBLE);
        okImage.setVisibility(View.GONE);
        // The zero-length rotation returns the arrow to 0 degrees at once, undoing the upward
        // flip.
        arrowImage.startAnimation(rotateDownAnimation);

    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void setRefreshTime(long time) {

    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }
}
