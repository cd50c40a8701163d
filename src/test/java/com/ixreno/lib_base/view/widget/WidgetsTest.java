package com.ixreno.lib_base.view.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomInfo;
import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomLayout;
import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yep.elivate.R;
import yep.elivate.view.widget.DashBoardView;
import yep.elivate.view.widget.VoltageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static TabBottomInfo tab(String name) {
        TabBottomInfo info = new TabBottomInfo();
        info.tabType = TabBottomInfo.Type.IMG;
        info.name = name;
        info.defaultIcon = R.mipmap.img_rssi_0;
        info.selectedIcon = R.mipmap.img_rssi_4;
        info.defaultColor = R.color.color_text_333;
        info.selectedColor = R.color.color_text_blue;
        return info;
    }

    @Test
    public void tappingATabSelectsItAloneAndReportsItsIndex() {
        TabBottomLayout tabs = new TabBottomLayout(activity);
        List<Integer> reported = new ArrayList<>();
        tabs.setOnChangeListener(reported::add);
        TabBottomInfo scan = tab("Scan"), cells = tab("Cells");
        tabs.setTabInfos(Arrays.asList(scan, cells));
        TabBottomView first = (TabBottomView) tabs.tabContainer.getChildAt(0);
        TabBottomView second = (TabBottomView) tabs.tabContainer.getChildAt(1);
        int blue = ContextCompat.getColor(activity, R.color.color_text_blue);
        int grey = ContextCompat.getColor(activity, R.color.color_text_333);
        assertEquals("Cells", second.textView.getText().toString());
        assertEquals(blue, first.textView.getCurrentTextColor());
        assertEquals(grey, second.textView.getCurrentTextColor());

        reported.clear();
        second.performClick();
        assertSame(cells, tabs.selectedInfo);
        assertEquals(grey, first.textView.getCurrentTextColor());
        assertEquals(blue, second.textView.getCurrentTextColor());
        assertEquals(Integer.valueOf(1), reported.get(reported.size() - 1));

        tabs.setAllowSelect(false);
        first.performClick();
        assertSame(cells, tabs.selectedInfo);
    }

    @Test
    public void everyWidgetDraws() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<View> views = new ArrayList<>();
        for (int layout : new int[]{R.layout.act_ble_list, R.layout.fm_detail, R.layout.fm_voltage,
                R.layout.view_voltage_top, R.layout.fm_about, R.layout.adapter_cell, R.layout.adapter_ble_item}) {
            views.add(inflater.inflate(layout, root, false));
        }
        TabBottomLayout tabs = new TabBottomLayout(activity);
        tabs.setTabInfos(Arrays.asList(tab("Scan"), tab("Cells")));
        MagicIndicatorView titles = new MagicIndicatorView(activity);
        titles.setData(Arrays.asList("Left", "Right"));
        TempView temp = new TempView(activity);
        temp.firstBitmap = temp.secondBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        views.addAll(Arrays.asList(tabs, titles, temp,
                new RefreshViewHeader(activity, true), new XRefreshViewHeader(activity),
                new PullNoneHeaderView(activity), new PullNoneFooterView(activity), new EmptyView(activity),
                new BleListEmpty(activity, null), new BottomNavigationBar(activity, null),
                new BottomNavigationView(activity), new DetailItemView(activity, null),
                new GradientTextView(activity, null), new SwitchView(activity), new DashBoardView(activity, null),
                new VoltageView(activity, null), new WaveView(activity), new VerticalView(activity,
                        Robolectric.buildAttributeSet().addAttribute(R.attr.vertical_src_1, "@mipmap/img_rssi_0")
                                .addAttribute(R.attr.vertical_src_2, "@mipmap/img_rssi_4").build())));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (View view : views) {
            root.removeAllViews();
            root.addView(view);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(bitmap));
        }
    }
}
