/*
 * Shows a detail row with an icon, title, subtitle and content text. init inflates the layout and
 * looks up the four views, then the constructor reads the DetailItemView XML attributes and
 * applies each one that is present.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StyleableResources;

public class DetailItemView extends LinearLayout {

    public Context context;

    public ImageView icon;
    public TextView titleView;
    public TextView subTitleView;
    public TextView contentView;

    public DetailItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // init must run before the attributes are applied, because it assigns the view fields that
        // those steps write to.
        init(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.DetailItemView);
        Drawable drawable = typedArray.getDrawable(StyleableResources.DetailItemView_detail_item_img);

        String title = typedArray.getString(StyleableResources.DetailItemView_detail_item_title);
        String subTitle = typedArray.getString(StyleableResources.DetailItemView_detail_item_sub_title);
        String content = typedArray.getString(StyleableResources.DetailItemView_detail_item_content);
        typedArray.recycle();

        // Each text is set only when it is non-empty, and the drawable only when it is non-null,
        // so a missing attribute leaves whatever the inflated layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }

    }

    public final void init(Context context) {

        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes.view_detail, this);

        icon = findViewById(IdRes.id_view_detail_item_img);
        titleView = findViewById(IdRes.id_view_detail_item_title);
        subTitleView = findViewById(IdRes.id_view_detail_item_sub_title);
        contentView = findViewById(IdRes.id_view_detail_item_content);
    }

    /**
     * Replaces only the title text; the subtitle, content and icon stay unchanged.
     */
    public void setText(String msg) {
        titleView.setText(msg);
    }
}
