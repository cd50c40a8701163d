/*
 * Supplies an XRefreshView footer that inflates a fixed layout and reacts to almost none of the
 * refresh callbacks. Its only state is the showing flag, which show updates and isShowing reports;
 * show never changes the view's visibility.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;

import app.core.LayoutRes;

/**
 * description 无刷新的底部控件
 */
public class PullNoneFooterView extends LinearLayout implements IFooterCallBack {


    public Context context;
    public boolean showing = true;


    public PullNoneFooterView(Context context) {
        super(context);
        initView(context);
    }

    public PullNoneFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        inflater.inflate(LayoutRes.pull_view, this);
    }


    @Override
    public void onStateReady() {
        // Entering the ready state marks the footer as showing.
        show(true);

    }

    @Override
    public void onStateFinish(boolean hideFooter) {

    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onStateRefreshing() {

    }

    @Override
    public void show(boolean isForce) {
        // A repeated value returns early, so the flag only changes when the value differs.
        if (isForce == showing) {
            return;
        }
        showing = isForce;
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView refreshView) {

    }

    @Override
    public void onReleaseToLoadMore() {

    }

    @Override
    public void onStateComplete() {

    }

    @Override
    public int getFooterHeight() {
        // Zero until the footer has been measured, since it reports the measured height.
        return this.getMeasuredHeight();
    }
}
