/*
 * Hosts three settings pages in a tabbed pager: advanced parameters, function switches and
 * calibration, created in that order. An indicator bound to the same pager shows their titles.
 * start opens it from any Context, and BaseAct calls getLayoutResId before initView.
 */
package com.aldevik.adv.set.setting;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixreno.lib_base.view.widget.CustomViewPager;
import com.ixreno.lib_base.view.widget.MagicIndicatorView;
import com.ixreno.lib_base.view.widget.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yep.elivate.R;
import yep.elivate.view.BaseAct;

/**
 * Battery settings: advanced parameters, function switches and calibration, one page each.
 * FmCalibration closes it on a disconnect.
 */
public class SettingAct extends BaseAct {
    public TitleView mTitle;
    public MagicIndicatorView mIndicator;
    public CustomViewPager mPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingAct.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_setting;
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.id_setting_title);
        mIndicator = findViewById(R.id.id_setting_indicator);
        mPager = findViewById(R.id.id_setting_pager);
        mTitle.setTitle(getString(R.string.str_battery_settings));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FmAdvancedSet.newInstance(true));
        fragments.add(FmSettingRight.newInstance(true));
        fragments.add(FmCalibration.newInstance());
        // Using the fragment count as the offscreen limit keeps all three pages alive while the
        // user switches tabs, so none is rebuilt when revisited.
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        // The three titles follow the order in which the fragments were added, so changing one
        // list means changing the other the same way.
        mIndicator.setData(mPager, Arrays.asList(getString(R.string.str_advanced_setting),
                getString(R.string.str_function_settings), getString(R.string.str_calibration)));
    }
}
