/*
 * Each listed layout is inflated and checked for the ids its code uses. Layout and id names are
 * strings in LAYOUTS, turned into resource ids by reflection on the generated R.layout and R.id
 * classes. Class names are resolved by type, which tries the PACKAGES prefixes. Every layout goes
 * into its own FrameLayout under AppTheme. A missing layout, id or class, or a view of the wrong
 * class, fails the single test with a message naming the layout and the entry.
 */
package yep.elivate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each layout of the app holds every view id its code binds or looks up, of the class the code expects. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** layout, then "id Class" pairs; a class is looked up in PACKAGES. */
    static final String[][] LAYOUTS = {
        {"act_main", "id_main_pager NoScrollViewPager", "id_main_tab tab.bottom.TabBottomLayout"},
        {"act_history", "id_history_title TitleView", "id_history_recycler RecyclerView"},
        {"adapter_history", "id_adapter_history_time TextView", "id_adapter_history_name TextView",
            "id_adapter_history_voltage TextView", "id_adapter_history_current TextView", "id_adapter_history_soc TextView"},
        {"act_setting", "id_setting_title TitleView", "id_setting_indicator MagicIndicatorView", "id_setting_pager CustomViewPager"},
        {"adapter_set_right", "id_adapter_set_right_key TextView", "id_adapter_set_right_switch SwitchView"},
        {"act_ble_list", "id_ble_connect_title TitleView", "id_ble_connect_ed EditText", "id_index_search ImageView",
            "id_ble_connect_top ImageView", "id_ble_connect_refresh PullRefreshView",
            "id_ble_connect_recycler SlideRecyclerView", "id_index_search_group View"},
        {"act_protect_history", "id_protect_history_title TitleView", "id_protect_history_recycler RecyclerView"},
        {"adapter_ble_item", "id_adapter_ble_name TextView", "id_adapter_ble_mac TextView", "id_adapter_ble_rssi ImageView",
            "id_adapter_ble_switch SwitchView", "id_adapter_ble_state TextView", "id_ble_item_auto_connect TextView"},
        {"adapter_cell", "id_cell_item_index TextView", "id_cell_item_num TextView", "id_cell_item_point CirclePointView",
            "id_cell_item_img ImageView", "id_cell_item_soc HorizontalView", "id_cell_item_soc_p ImageView"},
        {"adapter_protect_history", "id_adapter_protect_history_key TextView",
            "id_adapter_protect_history_value TextView", "id_adapter_bao_hu_img ImageView"},
        {"adapter_protection", "id_adapter_protection_name TextView", "id_adapter_protection_img ImageView"},
        {"fm_about", "id_about_item_charge AboutItemView", "id_about_item_discharge AboutItemView",
            "id_about_item_voltage AboutItemView", "id_about_item_current AboutItemView", "id_about_item_name AboutItemView",
            "id_about_web ScrollWebView", "id_about_item_history View", "id_about_item_protect_history View",
            "id_about_item_advanced_setting View"},
        {"fm_detail", "id_detail_title TitleView", "id_detail_dash DashBoardView", "id_detail_residual_capacity_wave WaveView",
            "id_detail_residual_capacity TextView", "id_detail_residual_available_time TextView",
            "id_control_panel_charging_time TextView", "id_detail_voltage DetailCenterItemView",
            "id_detail_current DetailCenterItemView", "id_detail_power DetailCenterItemView",
            "id_detail_protection_group LinearLayout", "id_detail_protection RecyclerView", "id_detail_temp TextView",
            "id_detail_capacity TextView", "id_detail_cycles TextView"},
        {"fm_voltage", "id_cell_recycler RecyclerView"},
        {"fm_web", "id_title TitleView", "id_web WebView"},
        {"view_about_item", "id_about_img ImageView", "id_about_title TextView", "id_about_value TextView",
            "id_about_right ImageView", "id_about_switch SwitchView"},
        {"view_detail_center_item", "id_detail_center_img ImageView", "id_detail_center_title TextView",
            "id_detail_center_value TextView", "id_detail_center_unit TextView", "id_detail_center_value1 TextView",
            "id_detail_center_unit1 TextView"},
        {"view_voltage_top", "id_voltage_top HorizontalView", "id_voltage_top_voltage TextView",
            "id_voltage_top_lo TextView", "id_voltage_top_hi TextView", "id_voltage_top_dif TextView"},
        {"act_advanced_set", "id_advanced_setting_title TitleView", "id_advanced_setting_recy RecyclerView"},
        {"adapter_advanced_setting", "id_adapter_advanced_setting_key TextView", "id_adapter_advanced_setting_value TextView",
            "id_adapter_parameter_setting_right_img ImageView"},
        {"adapter_check_dialog", "id_adapter_check_dialog_te TextView", "id_adapter_check_dialog_line View"},
        {"adapter_privacy", "id_adapter_item TextView"},
        {"magiv_indicator_view", "magic_indicator net.lucode.hackware.magicindicator.MagicIndicator"},
        {"pull_view"},
        {"tab_bottom_layout", "id_tob_bottom_layout_group RelativeLayout", "id_tob_bottom_layout_bg View",
            "id_tob_bottom_layout LinearLayout", "id_tob_bottom_navigation tab.bottom.NavigationBarView"},
        {"tab_bottom_view", "id_tob_bottom_center_img ImageView", "id_tob_bottom_img ImageView", "id_tob_bottom_text TextView"},
        {"view_ble_list_empty", "id_ble_list_img_search ImageView"},
        {"view_bottom_navigation", "view_navigation_img ImageView", "view_navigation_te TextView"},
        {"view_bottom_navigation_bar", "view_navigation_group LinearLayout", "view_navigation_bg_group View",
            "view_navigation_bg View"},
        {"view_check_dialog", "id_view_check_dialog_revy RecyclerView", "id_view_check_dialog_cancel_but Button"},
        {"view_detail", "id_view_detail_item_img ImageView", "id_view_detail_item_title TextView",
            "id_view_detail_item_sub_title TextView", "id_view_detail_item_content TextView"},
        {"view_empty"},
        {"view_refresh_header", "id_view_status_bar StatusBarView", "xrefreshview_header_arrow ImageView",
            "xrefreshview_header_ok ImageView", "xrefreshview_header_progressbar ProgressBar"},
        {"view_show_privacy_dialog", "id_view_check_dialog_revy RecyclerView", "id_view_privacy_close View"},
        {"view_title", "id_view_title_back_img ImageView", "id_view_title_text TextView",
            "id_view_title_left_text TextView", "id_view_title_right_text TextView", "id_view_title_right_img ImageView",
            "id_view_title_bottom_line View"},
        {"xrefreshview_header", "xrefreshview_header_arrow ImageView", "xrefreshview_header_ok ImageView",
            "xrefreshview_header_hint_textview TextView", "xrefreshview_header_time TextView",
            "xrefreshview_header_progressbar ProgressBar", "id_refresh_status StatusBarView"},
        {"fm_calibration", "id_change_ed_1 EditText", "id_change_ed_2 EditText", "id_change_ed_3 EditText",
            "id_change_ed_4 EditText", "id_change_ed_5 EditText", "id_change_ed_6 EditText", "id_change_but_1 TextView",
            "id_change_but_2 TextView", "id_change_but_3 TextView", "id_change_but_4 TextView", "id_change_but_5 TextView",
            "id_change_but_6 TextView", "id_charge_but_release TextView", "id_release_mos TextView",
            "id_release_mos2 TextView", "id_change_cycle_capacity LinearLayout", "id_change_charge_group LinearLayout",
            "id_fcc_group RelativeLayout", "id_fcc_state SwitchView"},
        {"fm_set_right", "id_set_right_recycler RecyclerView"},
        {"view_pro_dialog", "id_pro ProgressBar"},
    };
    /**
     * Prefixes are tried in this order and the first one that loads wins. The empty prefix comes
     * first, so a fully qualified name such as the MagicIndicator entry loads as written. "View"
     * fails the empty prefix and android.widget., then loads as android.view.View. "RecyclerView"
     * loads only under the androidx prefix. A name with a sub-package, like
     * "tab.bottom.TabBottomLayout", is tried under each widget package in turn. If a simple name
     * exists in more than one listed package, the earlier package's class is the one checked.
     */
    static final String[] PACKAGES = {"", "android.widget.", "android.view.", "android.webkit.",
        "androidx.recyclerview.widget.", "com.ixreno.lib_base.view.widget.", "yep.elivate.view.widget."};

    /**
     * Turns the class part of a row entry into a Class by trying each PACKAGES prefix in order.
     */
    static Class<?> type(String name) {
        for (String p : PACKAGES) {
            try {
                // Class.forName throws ClassNotFoundException for a name that does not exist,
                // which only moves the loop on to the next prefix.
                return Class.forName(p + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        // Reached when no prefix loads the name. The AssertionError carries the name, so the
        // failure shows which class entry could not be found.
        throw new AssertionError(name);
    }

    /**
     * One test covers all rows, and the first failing row stops it, so later rows are not checked
     * until that one passes.
     */
    @Test
    public void everyLayoutHoldsTheIdsItsCodeLooksUpWithTheirClasses() throws Exception {
        // A fresh activity built through create, start and resume, used only as the context for
        // inflation.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The inflater below works through this activity's context, so theme attributes used by
        // the layouts resolve against AppTheme rather than the activity's default theme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String[] row : LAYOUTS) {
            // A new root per row keeps lookups to this layout alone. Ids used in several layouts,
            // such as id_view_check_dialog_revy or xrefreshview_header_arrow, are therefore
            // checked in each layout separately.
            FrameLayout root = new FrameLayout(activity);
            // getField reads the public static int that R.layout holds for the name, and a
            // misspelt layout name throws NoSuchFieldException and fails the test. attachToRoot
            // true puts the inflated tree under root so findViewById can reach it. Rows with no
            // pairs, like pull_view and view_empty, only check that the layout inflates.
            inflater.inflate(R.layout.class.getField(row[0]).getInt(null), root, true);
            // Starts at 1 because row[0] is the layout name.
            for (int i = 1; i < row.length; i++) {
                // Splits on the single space, e.g. "id_main_tab tab.bottom.TabBottomLayout" gives
                // the id name and the class name.
                String[] idClass = row[i].split(" ");
                // The id name becomes its R.id value the same way. findViewById searches root and
                // all its descendants and returns the first view with that id.
                View view = root.findViewById(R.id.class.getField(idClass[0]).getInt(null));
                // The message names the layout and the id, so a missing id shows which row failed.
                assertNotNull(row[0] + " " + idClass[0], view);
                // isInstance accepts the class or any subclass, so a "View" entry only requires
                // the id to exist, while a narrower class pins the type. The message adds the
                // view's actual class.
                assertTrue(row[0] + " " + row[i] + " is " + view.getClass(), type(idClass[1]).isInstance(view));
            }
        }
    }
}
