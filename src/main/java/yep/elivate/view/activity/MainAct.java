/*
 * Main screen: four fragments, device list, home detail, voltage and about, sit in a pager with
 * swiping turned off, so the bottom tab bar is the only way to change page. Tabs are built in the
 * same order as the pages, and the change listener maps tab index i to page i.
 */
package yep.elivate.view.activity;

import androidx.fragment.app.Fragment;

import com.aldevik.adv.set.setting.PageAdapter;
import com.ixreno.lib_base.view.widget.NoScrollViewPager;
import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomInfo;
import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomLayout;

import java.util.ArrayList;
import java.util.List;

import yep.elivate.R;
import yep.elivate.view.BaseAct;
import yep.elivate.view.fragment.FmAbout;
import yep.elivate.view.fragment.FmBleList;
import yep.elivate.view.fragment.FmDetail;
import yep.elivate.view.fragment.FmVoltage;

/**
 * Launcher: the four tab pages in a pager that does not swipe, switched by the bottom tabs.
 */
public class MainAct extends BaseAct {
    public NoScrollViewPager mPager;
    public TabBottomLayout mTab;

    @Override
    public int getLayoutResId() {
        return R.layout.act_main;
    }

    @Override
    public void initView() {
        mPager = findViewById(R.id.id_main_pager);
        mTab = findViewById(R.id.id_main_tab);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FmBleList.newInstance());
        fragments.add(FmDetail.newInstance());
        fragments.add(FmVoltage.newInstance());
        fragments.add(FmAbout.newInstance());
        // With swiping off, only the tab listener below moves the pager.
        mPager.setNoScroll(true);
        // every page stays alive so that each keeps receiving the battery's events
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));

        List<TabBottomInfo> tabs = new ArrayList<>();
        // The four string ids give the tab names in page order; every tab shares the same icons
        // and colours, so only the name differs.
        for (int name : new int[]{R.string.str_device_list, R.string.str_home, R.string.str_voltage, R.string.str_me}) {
            TabBottomInfo info = new TabBottomInfo();
            info.tabType = TabBottomInfo.Type.IMG;
            info.name = getString(name);
            info.selectedIcon = R.drawable.ic_tab_selected;
            info.defaultIcon = R.drawable.ic_tab_default;
            info.selectedColor = R.color.color_text_blue;
            info.defaultColor = R.color.color_text_333;
            tabs.add(info);
        }
        // false jumps straight to the page without the scroll animation.
        mTab.setOnChangeListener(index -> mPager.setCurrentItem(index, false));
        mTab.setTabInfos(tabs);
    }
}
