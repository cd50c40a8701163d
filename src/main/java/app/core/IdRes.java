/*
 * Copies view ids from R.id into static int fields of the same names, so views can be looked up
 * through this class. The fields are only assigned here, and each holds exactly the R.id value of
 * its name.
 */
package app.core;

import yep.elivate.R;

/** View ids of the base library layouts. */
public final class IdRes {
    /**
     * Fields are sorted by name. Each name must exist in R.id or this class no longer compiles, so
     * an id dropped from every layout takes its field with it.
     */
    public static final int id_adapter_advanced_setting_key = R.id.id_adapter_advanced_setting_key;
    public static final int id_adapter_advanced_setting_value = R.id.id_adapter_advanced_setting_value;
    public static final int id_adapter_check_dialog_line = R.id.id_adapter_check_dialog_line;
    public static final int id_adapter_check_dialog_te = R.id.id_adapter_check_dialog_te;
    public static final int id_adapter_item = R.id.id_adapter_item;
    public static final int id_adapter_parameter_setting_right_img = R.id.id_adapter_parameter_setting_right_img;
    /**
     * These two are also copied in app.resources.IdRes. Both classes read the same R.id fields, so
     * either gives the same value.
     */
    public static final int id_advanced_setting_recy = R.id.id_advanced_setting_recy;
    public static final int id_advanced_setting_title = R.id.id_advanced_setting_title;
    public static final int id_ble_list_img_search = R.id.id_ble_list_img_search;
    public static final int id_refresh_status = R.id.id_refresh_status;
    /**
     * The seven id_tob_bottom_ ids stay together only because of the name order.
     */
    public static final int id_tob_bottom_center_img = R.id.id_tob_bottom_center_img;
    public static final int id_tob_bottom_img = R.id.id_tob_bottom_img;
    public static final int id_tob_bottom_layout = R.id.id_tob_bottom_layout;
    public static final int id_tob_bottom_layout_bg = R.id.id_tob_bottom_layout_bg;
    public static final int id_tob_bottom_layout_group = R.id.id_tob_bottom_layout_group;
    public static final int id_tob_bottom_navigation = R.id.id_tob_bottom_navigation;
    public static final int id_tob_bottom_text = R.id.id_tob_bottom_text;
    /**
     * The id_view_ ids run from here to id_view_title_text, with the six id_view_title_ ids at the
     * end of that run.
     */
    public static final int id_view_check_dialog_cancel_but = R.id.id_view_check_dialog_cancel_but;
    public static final int id_view_check_dialog_revy = R.id.id_view_check_dialog_revy;
    public static final int id_view_detail_item_content = R.id.id_view_detail_item_content;
    public static final int id_view_detail_item_img = R.id.id_view_detail_item_img;
    public static final int id_view_detail_item_sub_title = R.id.id_view_detail_item_sub_title;
    public static final int id_view_detail_item_title = R.id.id_view_detail_item_title;
    public static final int id_view_privacy_close = R.id.id_view_privacy_close;
    public static final int id_view_status_bar = R.id.id_view_status_bar;
    public static final int id_view_title_back_img = R.id.id_view_title_back_img;
    public static final int id_view_title_bottom_line = R.id.id_view_title_bottom_line;
    public static final int id_view_title_left_text = R.id.id_view_title_left_text;
    public static final int id_view_title_right_img = R.id.id_view_title_right_img;
    public static final int id_view_title_right_text = R.id.id_view_title_right_text;
    public static final int id_view_title_text = R.id.id_view_title_text;
    /**
     * From here on the names have no id_ prefix. They are still plain R.id values, copied under
     * unchanged names.
     */
    public static final int magic_indicator = R.id.magic_indicator;
    public static final int view_navigation_bg = R.id.view_navigation_bg;
    public static final int view_navigation_bg_group = R.id.view_navigation_bg_group;
    public static final int view_navigation_group = R.id.view_navigation_group;
    public static final int view_navigation_img = R.id.view_navigation_img;
    public static final int view_navigation_te = R.id.view_navigation_te;
    /**
     * The five xrefreshview_header_ ids share their start with the xrefreshview_header layout in
     * LayoutRes, but nothing here ties an id to a layout.
     */
    public static final int xrefreshview_header_arrow = R.id.xrefreshview_header_arrow;
    public static final int xrefreshview_header_hint_textview = R.id.xrefreshview_header_hint_textview;
    public static final int xrefreshview_header_ok = R.id.xrefreshview_header_ok;
    public static final int xrefreshview_header_progressbar = R.id.xrefreshview_header_progressbar;
    public static final int xrefreshview_header_time = R.id.xrefreshview_header_time;
}
