/*
 * Robolectric tests that drive the library's widgets on a plain activity. They cover the bottom
 * tab bar's selection, colours and change listener. A smoke pass inflates app layouts and builds
 * many widgets, then measures, lays out and draws each one full screen. Other tests check the
 * status bar's width, the wave view's samples and offset, and the check dialog's list and cancel
 * button. JUnit 4 builds a new instance per test method, so each test gets its own activity. Tabs
 * come from the tab helper, whose colour resource ids the first test resolves to compare text
 * colours.
 */
package com.ixreno.lib_base.view.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ixreno.lib_base.bean.KeyValueBean;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * setup() takes the activity through create, start and resume, so everyWidgetDraws can give it
     * a content view and draw views attached to it.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds an image tab whose default and selected looks differ in icon and text colour. The
     * colours are resource ids, not colour values, so the test compares against
     * ContextCompat.getColor of the same ids.
     */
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
        // The listener receives the selected tab's index. Collecting into a list keeps every call
        // in order, so a duplicate report would show up as a second entry.
        tabs.setOnChangeListener(reported::add);
        TabBottomInfo scan = tab("Scan"), cells = tab("Cells");
        // After this call the first tab is selected, as the colour checks below show: first blue,
        // second grey.
        tabs.setTabInfos(Arrays.asList(scan, cells));
        // The container's children follow the order of the list passed in, so child 1 is the Cells
        // tab.
        TabBottomView first = (TabBottomView) tabs.tabContainer.getChildAt(0);
        TabBottomView second = (TabBottomView) tabs.tabContainer.getChildAt(1);
        int blue = ContextCompat.getColor(activity, R.color.color_text_blue);
        int grey = ContextCompat.getColor(activity, R.color.color_text_333);
        assertEquals("Cells", second.textView.getText().toString());
        assertEquals(blue, first.textView.getCurrentTextColor());
        assertEquals(grey, second.textView.getCurrentTextColor());

        // Cleared so whatever setTabInfos reported for its initial selection does not count;
        // afterwards the list must hold exactly one 1, from the click.
        reported.clear();
        second.performClick();
        assertSame(cells, tabs.selectedInfo);
        assertEquals(grey, first.textView.getCurrentTextColor());
        assertEquals(blue, second.textView.getCurrentTextColor());
        assertEquals(Arrays.asList(1), reported);

        // With selection disallowed a click changes nothing, and selectedInfo stays the Cells tab.
        tabs.setAllowSelect(false);
        first.performClick();
        assertSame(cells, tabs.selectedInfo);
    }

    /**
     * A smoke test with no asserts: it passes when every layout inflates and every view measures,
     * lays out and draws without throwing.
     */
    @Test
    public void everyWidgetDraws() {
        FrameLayout root = new FrameLayout(activity);
        // Attaching the root to the activity gives each view a window while it is measured and
        // drawn.
        activity.setContentView(root);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<View> views = new ArrayList<>();
        for (int layout : new int[]{R.layout.act_ble_list, R.layout.fm_detail, R.layout.fm_voltage,
                R.layout.view_voltage_top, R.layout.fm_about, R.layout.adapter_cell, R.layout.adapter_ble_item}) {
            // Passing the root with attachToRoot false gives the view layout params from the
            // FrameLayout without adding it yet; the loop below adds it.
            views.add(inflater.inflate(layout, root, false));
        }
        TabBottomLayout tabs = new TabBottomLayout(activity);
        tabs.setTabInfos(Arrays.asList(tab("Scan"), tab("Cells")));
        MagicIndicatorView titles = new MagicIndicatorView(activity);
        titles.setData(Arrays.asList("Left", "Right"));
        TempView temp = new TempView(activity);
        // Both bitmap fields get the same 10×10 bitmap, set by hand before the view is drawn.
        temp.firstBitmap = temp.secondBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // WaveView and VerticalView each appear twice, to go through two constructors. The last
        // VerticalView gets an attribute set naming two mipmaps for vertical_src_1 and
        // vertical_src_2, and StatusBarView is built on a context wrapped in AppTheme.
        views.addAll(Arrays.asList(tabs, titles, temp,
                new RefreshViewHeader(activity, true), new XRefreshViewHeader(activity),
                new PullNoneHeaderView(activity), new PullNoneFooterView(activity), new EmptyView(activity),
                new BleListEmpty(activity, null), new BottomNavigationBar(activity, null),
                new BottomNavigationView(activity), new DetailItemView(activity, null),
                new GradientTextView(activity, null), new SwitchView(activity), new DashBoardView(activity, null),
                new VoltageView(activity, null), new WaveView(activity), new WaveView(activity, null, 0),
                new HorizontalView(activity, null), new VerticalView(activity, null),
                new StatusBarView(new ContextThemeWrapper(activity, R.style.AppTheme)), new VerticalView(activity,
                        Robolectric.buildAttributeSet().addAttribute(R.attr.vertical_src_1, "@mipmap/img_rssi_0")
                                .addAttribute(R.attr.vertical_src_2, "@mipmap/img_rssi_4").build())));
        // One full-screen bitmap is reused, and each draw paints over the last.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (View view : views) {
            // Emptying the root first means each view is measured and drawn alone, with the full
            // 1080×1920 to itself.
            root.removeAllViews();
            root.addView(view);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(bitmap));
        }
    }

    @Test
    public void statusBarTakesTheParentsWidthAndTheWaveItsNewHeight() {
        StatusBarView bar = new StatusBarView(activity);
        // A height spec of 0 is mode UNSPECIFIED with size 0. getMeasuredWidthAndState equals 500
        // only if the width is 500 and no state bit such as MEASURED_STATE_TOO_SMALL is set.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), 0);
        assertEquals(500, bar.getMeasuredWidthAndState());

        WaveView wave = new WaveView(activity);
        // Laid out at 100×100 before setWaveHeight, so the samples are computed for that size;
        // sample 75 must then read -20 within 0.01.
        wave.layout(0, 0, 100, 100);
        wave.setWaveHeight(10);
        assertEquals(-20f, wave.sourceWaves[75], 0.01f);
        // An offset of 90 is past the width once the view shrinks to 50 pixels, and the draw must
        // still not throw.
        wave.offsetLeft = 90;
        wave.layout(0, 0, 50, 50);
        wave.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void checkDialogShowsItsItemsAndCancels() {
        // items is assigned before show(), and after show() the adapter must count both entries;
        // the cancel click must leave the dialog no longer showing.
        CheckDialog dialog = new CheckDialog(activity);
        dialog.items = Arrays.asList(KeyValueBean.get(R.string.app_name, "1"), KeyValueBean.get(R.string.balance_window, "2"));
        dialog.show();
        assertEquals(2, dialog.recyclerView.getAdapter().getItemCount());
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
