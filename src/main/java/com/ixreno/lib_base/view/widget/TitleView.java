/*
 * A title bar that inflates view_title into itself and configures the back image, title, left and
 * right texts, right image and bottom line. The XML constructor reads every attribute into fields
 * before initView inflates the layout and applies them. The back image and the left text both
 * finish the hosting Activity on click unless canFinish is false. The setters later change texts,
 * colors and icons, and can replace those click listeners.
 */
package com.ixreno.lib_base.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.ColorResources;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StyleableResources;

public class TitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * Assigned in initView; onClick casts it to Activity.
     */
    public Context context;
    public ImageView backImage, rightImage;
    public TextView titleTextView, leftText, rightText;
    public String titleContent, leftTitleText, rightTitleText;
    /**
     * Only the attribute constructor fills these presentation fields; otherwise they keep Java
     * defaults.
     */
    public int titleTextColor, backgroundColor;
    public Drawable backgroundDrawable, backDrawable;
    public View bottomLine;
    public boolean showBackImg, showBottomLine;
    /**
     * Applies to both the back image and the left text.
     */
    public boolean canFinish = true;//点击返回时是否关闭页面

    /**
     * Without attributes, showBackImg and showBottomLine stay false and both colors stay 0, so the
     * back image and line are hidden and the title text and background are transparent.
     */
    public TitleView(Context context) {
        super(context);
        initView(context);
    }


    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before initView, because initView applies these fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.TitleView);
        this.backDrawable = typedArray.getDrawable(StyleableResources.TitleView_title_back_img);
        titleContent = typedArray.getString(StyleableResources.TitleView_title_text);
        // The same default serves both the title text color and the background color when they are
        // unset.
        int defaultColor = ContextCompat.getColor(context, ColorResources.color_text_fff);
        titleTextColor = typedArray.getColor(StyleableResources.TitleView_title_text_color, defaultColor);
        leftTitleText = typedArray.getString(StyleableResources.TitleView_title_text_left);
        rightTitleText = typedArray.getString(StyleableResources.TitleView_title_text_right);
        backgroundColor = typedArray.getColor(StyleableResources.TitleView_title_background, defaultColor);
        backgroundDrawable = typedArray.getDrawable(StyleableResources.TitleView_title_background_drawable);
        showBackImg = typedArray.getBoolean(StyleableResources.TitleView_title_show_back_img, true);
        showBottomLine = typedArray.getBoolean(StyleableResources.TitleView_title_show_bottom_line, true);
        typedArray.recycle();

        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes.view_title, this);
        // A background drawable takes precedence over the background color.
        if (backgroundDrawable != null) setBackground(backgroundDrawable);
        else setBackgroundColor(backgroundColor);
        backImage = findViewById(IdRes.id_view_title_back_img);
        titleTextView = findViewById(IdRes.id_view_title_text);
        leftText = findViewById(IdRes.id_view_title_left_text);
        rightText = findViewById(IdRes.id_view_title_right_text);
        rightImage = findViewById(IdRes.id_view_title_right_img);
        bottomLine = findViewById(IdRes.id_view_title_bottom_line);

        if (showBackImg) backImage.setVisibility(VISIBLE);
        else backImage.setVisibility(GONE);
        if (backDrawable != null) backImage.setImageDrawable(backDrawable);
        if (showBottomLine) bottomLine.setVisibility(VISIBLE);
        else bottomLine.setVisibility(GONE);
        titleTextView.setTextColor(titleTextColor);
        // Null or empty attribute strings become an empty text.
        titleTextView.setText(TextUtils.isEmpty(titleContent) ? "" : titleContent);
        leftText.setText(TextUtils.isEmpty(leftTitleText) ? "" : leftTitleText);
        rightText.setText(TextUtils.isEmpty(rightTitleText) ? "" : rightTitleText);
        // Only the back image and the left text get this class as their listener; the right text
        // and right image get listeners only through the setters.
        backImage.setOnClickListener(this);
        leftText.setOnClickListener(this);

        // The left text stays hidden when it has no text; setTitleLeft makes it visible again when
        // it sets one.
        if (TextUtils.isEmpty(leftTitleText)) leftText.setVisibility(GONE);
        else leftText.setVisibility(VISIBLE);
    }


    public ImageView getImgBack() {
        return backImage;
    }

    public ImageView getImgRight() {
        return rightImage;
    }

    public TextView getLeftTitle() {
        return leftText;
    }

    public TextView getRightTitle() {
        return rightText;
    }

    public TextView getTeTitle() {
        return titleTextView;
    }

    public String getTitleRight() {
        return rightText.getText().toString();
    }

    public String getTitleStr() {
        return titleTextView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both targets behave the same; if the context is not an Activity, the cast throws
        // ClassCastException.
        if (id == IdRes.id_view_title_back_img) {
            if (canFinish) {
                ((Activity) context).finish();
            }
        } else if (id == IdRes.id_view_title_left_text) {
            if (canFinish) {
                ((Activity) context).finish();
            }
        }
    }



    public void setCanFinish(boolean canFinish) {
        this.canFinish = canFinish;
    }

    /**
     * Unlike setShowBottomLine, this does not update the matching field.
     */
    public void setShowBackImg(boolean visible) {
        backImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);

    }


    /**
     * Null or empty titles are ignored, so this cannot clear the title; setText on getTeTitle()
     * can.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
    }

    public void setTitleBackImgRes(int res) {
        backImage.setImageResource(res);
    }

    /**
     * Expects a resolved color value, not a resource id.
     */
    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }


    /**
     * Replaces the listener set in initView, so after this call the left text no longer finishes
     * the Activity; an empty s changes nothing at all.
     */
    public void setTitleLeft(String s, int color, OnClickListener listener) {
        if (!TextUtils.isEmpty(s)) {
            leftText.setVisibility(VISIBLE);
            leftText.setText(s);
            leftText.setTextColor(color);
            leftText.setOnClickListener(listener);
        }
    }

    public void setTitleLeft(String s, OnClickListener listener) {
        if (!TextUtils.isEmpty(s)) {
            leftText.setVisibility(VISIBLE);
            leftText.setText(s);
            leftText.setOnClickListener(listener);
        }
    }

    /**
     * Unlike the other overloads, this accepts an empty string and so can clear the right text.
     */
    public void setTitleRight(String s) {
        rightText.setText(s);
    }

    public void setTitleRight(String s, int color, OnClickListener listener) {
        if (!TextUtils.isEmpty(s)) {
            rightText.setTextColor(color);
            rightText.setText(s);
            rightText.setOnClickListener(listener);
        }
    }

    public void setTitleRight(String s, OnClickListener listener) {
        if (!TextUtils.isEmpty(s)) {
            rightText.setText(s);
            rightText.setOnClickListener(listener);
        }
    }

    /**
     * Always makes the right image visible as well as setting its icon and listener.
     */
    public void setTitleRightImg(int resId, OnClickListener listener) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(resId);
        rightImage.setOnClickListener(listener);
    }

}
