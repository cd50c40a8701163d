// Stand-in for XRefreshView (com.andview.refreshview): a pull-down-to-refresh container with a custom header and footer.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import e.a.a.g.a;
import e.a.a.g.b;

public class XRefreshView extends LinearLayout {

    public b header;
    public a footer;
    public e_2 listener;
    public boolean pullRefreshEnable = true;
    public boolean pullLoadEnable = false;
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
        if (footer != null) footer.d(enable);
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
        header = (b) view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.f();
    }

    public void setCustomFooterView(View view) {
        if (footer != null) removeView((View) footer);
        footer = (a) view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.d(pullLoadEnable);
        if (!autoLoadMore) footer.e(this);
    }

    public void setLoadComplete(boolean complete) {
        if (footer == null) return;
        if (complete) footer.g();
        else footer.a();
    }

    public void setXRefreshViewListener(e_2 listener) {
        this.listener = listener;
    }

    /** Shows the header refreshing. */
    public void a0() {
        refreshing = true;
        if (header != null) {
            header.show();
            header.a();
        }
    }

    /** Stops the refresh; the header shows the result for the pinned time, then hides. */
    public void m0() {
        if (!refreshing) return;
        refreshing = false;
        if (header == null) return;
        header.b(true);
        header.setRefreshTime(System.currentTimeMillis());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) header.f();
            }
        }, pinnedTime);
    }

    /** Finishes the refresh. */
    public void c0() {
        m0();
    }

    /** Finishes loading more. */
    public void f0() {
        if (footer != null) footer.b(true);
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
                    header.d(pulled / pullDistance(), (int) pulled, pullDistance());
                    if (pulled >= pullDistance()) header.c();
                    else header.e();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshing) return true;
                if (pulled >= pullDistance() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    a0();
                    if (listener != null) listener.a(true);
                } else if (header != null) {
                    header.f();
                }
                pulled = 0;
                return true;
        }
        return false;
    }

    /** Listener with empty defaults; a(true) reports a pull-down released into a refresh. */
    public static class e_2 {
        public void a(boolean isPullDown) {
        }
    }
}
