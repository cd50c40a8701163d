// Stand-in for XRefreshView (com.andview.refreshview): a pull-down-to-refresh container with a custom header and footer.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {

    public IHeaderCallBack header;
    public IFooterCallBack footer;
    public SimpleXRefreshListener listener;
    public boolean pullRefreshEnable = true;
    public boolean pullLoadEnable = false;
    /**
     * The stub has no pull-up or scroll-to-end handling, so autoLoadMore and pullLoadEnable only
     * change what the footer shows and a load more never starts, whereas XRefreshView loads more
     * on a pull up or, with auto load more, on reaching the end.
     */
    public boolean autoLoadMore = true;
    public boolean moveFootWhenDisablePullLoadMore = true;
    public boolean refreshing;
    public int pinnedTime;
    public float downY;
    public float pulled;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footer != null) footer.show(enable);
    }

    public void setPinnedTime(int time) {
        pinnedTime = time;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        moveFootWhenDisablePullLoadMore = move;
    }

    public void setCustomHeaderView(View view) {
        if (header != null) removeView((View) header);
        header = (IHeaderCallBack) view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.hide();
    }

    public void setCustomFooterView(View view) {
        if (footer != null) removeView((View) footer);
        footer = (IFooterCallBack) view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.show(pullLoadEnable);
        if (!autoLoadMore) footer.callWhenNotAutoLoadMore(this);
    }

    public void setLoadComplete(boolean complete) {
        if (footer == null) return;
        if (complete) footer.onStateComplete();
        else footer.onStateReady();
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the header refreshing. */
    public void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.show();
            header.onStateRefreshing();
        }
    }

    /** Stops the refresh; the header shows the result for the pinned time, then hides. */
    public void stopRefresh() {
        if (!refreshing) return;
        refreshing = false;
        if (header == null) return;
        header.onStateFinish(true);
        header.setRefreshTime(System.currentTimeMillis());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) header.hide();
            }
        }, pinnedTime);
    }

    /** Finishes loading more. */
    public void stopLoadMore() {
        if (footer != null) footer.onStateFinish(true);
    }

    // the content is the child that is neither header nor footer
    public final boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return !child.canScrollVertically(-1);
        }
        return true;
    }

    public final int pullDistance() {
        int height = header == null ? 0 : header.getHeaderHeight();
        return height > 0 ? height : 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullRefreshEnable && !refreshing && contentAtTop()
                    && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pullRefreshEnable || refreshing) return false;
                pulled = Math.max(0, ev.getY() - downY);
                if (header != null) {
                    header.show();
                    header.onHeaderMove(pulled / pullDistance(), (int) pulled, pullDistance());
                    if (pulled >= pullDistance()) header.onStateReady();
                    else header.onStateNormal();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshing) return true;
                if (pulled >= pullDistance() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                    if (listener != null) listener.onRefresh(true);
                } else if (header != null) {
                    header.hide();
                }
                pulled = 0;
                return true;
        }
        return false;
    }

    /** Listener with empty defaults; onRefresh(true) reports a pull-down released into a refresh. */
    public static class SimpleXRefreshListener {
        /**
         * Only onRefresh(boolean) exists and is called here; the library's listener also has
         * callbacks such as onLoadMore, which this stub never calls.
         */
        public void onRefresh(boolean isPullDown) {
        }
    }
}
