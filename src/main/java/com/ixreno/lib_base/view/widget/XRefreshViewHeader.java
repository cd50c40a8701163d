/*
 * Pull-to-refresh header that answers the refresh library's state callbacks by switching between
 * an arrow, a progress bar and a done icon, and by setting the hint text. The arrow flips with two
 * rotations built once in initView: a 180 ms turn to -180 degrees when the pull is far enough, and
 * an instant turn back otherwise. setRefreshTime turns a timestamp into a relative "ago" label.
 * That label is shown in the ready state and hidden once a refresh finishes.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.utils.Utils;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StringResourceIds;

import java.util.Calendar;

/**
 * 下拉刷新的View
 */
public class XRefreshViewHeader extends LinearLayout implements IHeaderCallBack {


    public ImageView arrowImage;
    public ImageView okImage;
    public ProgressBar progressBar;
    public TextView hintText;
    public TextView timeText;

    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;
    /**
     * Read only inside initView. When the constructors call it, this field is still false, so the
     * status view keeps the visibility its layout gives it.
     */
    public boolean showStatusBar = false;

    public XRefreshViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(
                LayoutRes.xrefreshview_header, this);
        arrowImage =  findViewById(IdRes.xrefreshview_header_arrow);
        okImage =  findViewById(IdRes.xrefreshview_header_ok);
        hintText =  findViewById(IdRes.xrefreshview_header_hint_textview);
        timeText =  findViewById(IdRes.xrefreshview_header_time);
        progressBar =  findViewById(IdRes.xrefreshview_header_progressbar);

        // The pivot is the arrow's own centre (0.5 of its size). fillAfter holds the arrow at the
        // end angle after the animation.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // A zero duration snaps the arrow straight back to its original direction.
        rotateDownAnimation.setDuration(0);
        rotateDownAnimation.setFillAfter(true);

        //showStatusBar为true时显示statusbar
        StatusBarView view = findViewById(IdRes.id_refresh_status);
        if (showStatusBar) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getHeaderHeight() {
        // Returns the measured height, so the value is 0 until the header has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void onStateRefreshing() {
        // Drops the held rotation before hiding the arrow.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        okImage.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        hintText.setText(StringResourceIds.xrefreshview_header_hint_loading);
    }

    @Override
    public void onStateFinish(boolean success) {
        arrowImage.setVisibility(GONE);
        okImage.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        hintText.setText(success ? StringResourceIds.xrefreshview_header_hint_loaded : StringResourceIds.xrefreshview_header_hint_loaded_fail);
        // The time label stays hidden until onStateReady shows it again.
        timeText.setVisibility(GONE);
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(GONE);
        okImage.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
        // Clearing first restarts the up-rotation from 0, even if an earlier one is still held.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
        hintText.setText(StringResourceIds.xrefreshview_header_hint_ready);
        timeText.setVisibility(VISIBLE);
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }


    @Override
    public void onStateNormal() {
        progressBar.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
        okImage.setVisibility(View.GONE);
        arrowImage.startAnimation(rotateDownAnimation);
        hintText.setText(StringResourceIds.xrefreshview_header_hint_normal);
    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 更新刷新时间的说明
     *
     * @param timeMillis
     *            时间戳
     */
    @Override
    public void setRefreshTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // 计算相差的分钟数
        int min = (int) ((now - timeMillis) / 1000 / 60);
        String format;
        String time;
        Resources resources = getContext().getResources();
        // A gap of 0 minutes, or a future timestamp (negative gap), gives "just now". 45 gives
        // minutes, 150 gives 2 hours and 3000 gives 2 days; integer division drops the remainder.
        if (min < 1) {
            time = resources.getString(StringResourceIds.xrefreshview_refresh_justnow);
        } else if (min < 60) {
            format = resources
                    .getString(StringResourceIds.xrefreshview_refresh_minutes_ago);
            time = Utils.format(format, min);
        } else if (min < 24 * 60) {
            format = resources
                    .getString(StringResourceIds.xrefreshview_refresh_hours_ago);
            int hour = min / 60;
            time = Utils.format(format, hour);
        } else {
            format = resources
                    .getString(StringResourceIds.xrefreshview_refresh_days_ago);
            int day = min / 60 / 24;
            time = Utils.format(format, day);
        }
        timeText.setText(time);
    }
}
