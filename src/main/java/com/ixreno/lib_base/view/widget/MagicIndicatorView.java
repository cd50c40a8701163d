/*
 * Wraps a MagicIndicator tab strip inflated from a layout and builds its navigator from a list of
 * titles. Styling fields such as colors, line mode and offset are read inside the adapter
 * callbacks rather than applied directly, so a change shows only when the navigator next builds
 * its views, such as after setData. When a ViewPager is supplied, title clicks switch its page and
 * the indicator is bound to its page changes; without one, setCurrentItem moves the indicator by
 * hand.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.core.ColorResources;
import app.core.IdRes;
import app.core.LayoutRes;
import app.util.AutoSizeHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MagicIndicatorView extends RelativeLayout {

    public MagicIndicator magicIndicator;
    public Context context;

    public List<String> titles;
    /**
     * Color resource ids, not color values; they are resolved with ContextCompat.getColor each
     * time a tab or indicator is built.
     */
    public int normalColor = ColorResources.color_text_fff;
    public int selectedColor = ColorResources.color_text_blue;
    /**
     * Passed straight to the line indicator as its mode; xOffset is applied only when this is 0.
     */
    public int lineMode = 1;
    public int xOffset = 0;


    public ViewPager viewPager;

    public MagicIndicatorView(Context context) {
        super(context);
        initView(context);

    }

    public MagicIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }


    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        inflater.inflate(LayoutRes.magiv_indicator_view, this);
        magicIndicator = findViewById(IdRes.magic_indicator);
    }

    public MagicIndicator getMagicIndicator() {
        return magicIndicator;
    }

    /**
     * Keeps any ViewPager set earlier, so a later call without one still binds to it.
     */
    public void setData(List<String> listTitle) {
        titles = listTitle;
        setupIndicator();
    }

    public void setData(ViewPager viewPager, List<String> listTitle) {
        this.viewPager = viewPager;
        titles = listTitle;
        setupIndicator();
    }

    /**
     * The setters below only store values; call them before setData so the next setupIndicator
     * picks them up.
     */
    public void setLineMode(int mode) {
        this.lineMode = mode;
    }

    public void setColorId(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public void setxOffSet(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setTextSizeAuto(int size) {

    }

    public void setTextBold(boolean isBold) {

    }

    public void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode makes the navigator fit all titles into its width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields no tabs instead of failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode values outside 0..2 leave the indicator's own default mode.
                if (lineMode == 0) {
                    indicator.setMode(0);
                    indicator.setXOffset(AutoSizeHelper.mmToPx(MagicIndicatorView.this.context, xOffset));
                } else if (lineMode == 1) {
                    indicator.setMode(1);
                } else if (lineMode == 2) {
                    indicator.setMode(2);
                }
                // Line height, width and corner radius are fixed here and converted through
                // AutoSizeHelper.mmToPx, the same conversion used for xOffset.
                indicator.setLineHeight(AutoSizeHelper.mmToPx(MagicIndicatorView.this.context, 5.0F));
                indicator.setLineWidth(AutoSizeHelper.mmToPx(MagicIndicatorView.this.context, 28.0F));
                indicator.setRoundRadius(AutoSizeHelper.mmToPx(MagicIndicatorView.this.context, 4.0F));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setColors(ContextCompat.getColor(MagicIndicatorView.this.context, selectedColor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(MagicIndicatorView.this.context, normalColor));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(MagicIndicatorView.this.context, selectedColor));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setSingleLine(false);
                // COMPLEX_UNIT_MM sets the text size to 30 millimetres, which Android converts
                // using the display metrics.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_MM, 30);
                colorTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a ViewPager a click does nothing; the caller must then drive the
                        // indicator through setCurrentItem.
                        if (viewPager != null)
                            viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        // Installing a new navigator replaces the previous tabs, so setupIndicator can run again
        // after the titles change.
        magicIndicator.setNavigator(commonNavigator);
        if (viewPager != null)
            ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Only notifies the indicator that a page is selected; it does not move any ViewPager.
     */
    public void setCurrentItem(int index) {
        magicIndicator.onPageSelected(index);
    }


}
