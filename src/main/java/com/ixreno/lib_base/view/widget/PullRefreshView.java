/*
 * Configures an XRefreshView with pull-up loading on, auto loading off and a pinned time, then
 * offers helpers that swap in custom header and footer views and toggle pull actions. The helpers
 * build these children from the context stored at construction.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;

/**
 * description: 使用默认布局的刷新和加载
 */
public class PullRefreshView extends XRefreshView {

    public Context context;

    public PullRefreshView(Context context) {
        super(context);
        initView(context);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        setPullLoadEnable(true);//允许上拉加载
        setPinnedTime(1000);
        setAutoLoadMore(false);//关闭自动加载更多
    }

    /**
     * 设置自定义刷新头部
     */
    public void setHeaderView() {
        // The true flag makes the header reveal its status bar view.
        RefreshViewHeader refreshViewHeader = new RefreshViewHeader(context, true);
        setCustomHeaderView(refreshViewHeader);
    }

    /**
     * 使用无内容的底部控件
     */
    public void setPullNoneFooterView() {
        PullNoneFooterView pullNoneFooterView = new PullNoneFooterView(context);
        setCustomFooterView(pullNoneFooterView);
        // Both pull-none helpers mark loading complete right after installing the empty footer.
        setLoadComplete(true);
    }

    /**
     * 使用无内容的头部和底部控件
     */
    public void setPullNoneView() {
        PullNoneHeaderView pullNoneHeaderView = new PullNoneHeaderView(context);
        PullNoneFooterView pullNoneFooterView = new PullNoneFooterView(context);
        setCustomHeaderView(pullNoneHeaderView);
        setCustomFooterView(pullNoneFooterView);
        setLoadComplete(true);
    }

    /**
     * 是否可以 下拉刷新和加载
     */
    public void setPullLoadAndRefresh(boolean enable) {
        setPullRefreshEnable(enable);
        // Goes through setPullLoad so the footer-moving flag follows the same value as pull
        // loading.
        setPullLoad(enable);

    }

    /**
     * 是否可以加载
     */
    public void setPullLoad(boolean enable) {
        setPullLoadEnable(enable);
        setMoveFootWhenDisablePullLoadMore(enable);
    }

    /**
     * 是否可以刷新
     */
    public void setPullRefresh(boolean enable) {
        setPullRefreshEnable(enable);
    }


    /**
     * 结束刷新和加载
     */
    public void finishRefreshAndLoad() {
        // Stops both, so one call ends whichever of refresh or load-more is running.
        stopRefresh();
        stopLoadMore();
    }

}
