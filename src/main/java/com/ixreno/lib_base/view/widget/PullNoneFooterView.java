package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;

import app.core.LayoutRes;
import e.a.a.g.a;

/**
 * description 无刷新的底部控件
 */
public class PullNoneFooterView extends LinearLayout implements a {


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
    public void a() {
        d(true);

    }

    @Override
    public void b(boolean isTop) {

    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void c() {

    }

    @Override
    public void d(boolean isForce) {
        // Does nothing when the state already matches the requested one.
        if (isForce == showing) {
            return;
        }
        showing = isForce;
    }

    @Override
    public void e(XRefreshView refreshView) {

    }

    @Override
    public void f() {

    }

    @Override
    public void g() {

    }

    @Override
    public int getFooterHeight() {
        // Reports the measured height, which is 0 before the first measure pass.
        return this.getMeasuredHeight();
    }
}
