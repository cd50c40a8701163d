/*
 * Builds a RelativeLayout whose only content is a layout inflated into it at construction, so
 * creating it in code or from XML gives the same children.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.core.LayoutRes;

public class EmptyView extends RelativeLayout {

    public Context context;

    public EmptyView(Context context) {
        super(context);
        inflateView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }


    /**
     * Final because both constructors call it; the inflated layout is attached with this view as
     * its parent, and the context is kept for later use.
     */
    public final void inflateView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.view_empty, this);
    }

}
