/*
 * Supplies an XRefreshView header that inflates the same fixed layout as the footer and ignores
 * every state callback, so pulling down gives no refresh feedback. The library can still hide or
 * show it, which toggles visibility, and asks for its measured height.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.core.LayoutRes;
import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * description:无刷新的顶部控件
 */
public class PullNoneHeaderView extends LinearLayout implements IHeaderCallBack {

    public Context context;

    public PullNoneHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public PullNoneHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        inflater.inflate(LayoutRes.pull_view, this);
    }

    @Override
    public void onStateRefreshing() {

    }

    @Override
    public void onStateFinish(boolean success) {

    }

    @Override
    public void onStateReady() {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {

    }

    @Override
    public int getHeaderHeight() {
        // Returns 0 before the first measure pass, since it reads the measured height.
        return this.getMeasuredHeight();
    }

    @Override
    public void onStateNormal() {

    }

    @Override
    public void hide() {
        // GONE removes the header from layout, not only from drawing.
        setVisibility(GONE);
    }

    @Override
    public void setRefreshTime(long time) {

    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }
}
