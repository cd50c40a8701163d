/*
 * Copies eighteen layout ids from R.layout into static int fields of the same names, sorted by
 * name.
 */
package app.core;

import yep.elivate.R;

/** Layouts of the base library views. */
public final class LayoutRes {
    /**
     * act_advanced_set is also copied in app.resources.LayoutRes. Both hold the one R.layout
     * value, so a change to that layout shows up through either class.
     */
    public static final int act_advanced_set = R.layout.act_advanced_set;
    public static final int adapter_advanced_setting = R.layout.adapter_advanced_setting;
    public static final int adapter_check_dialog = R.layout.adapter_check_dialog;
    public static final int adapter_privacy = R.layout.adapter_privacy;
    public static final int magiv_indicator_view = R.layout.magiv_indicator_view;
    public static final int pull_view = R.layout.pull_view;
    public static final int tab_bottom_layout = R.layout.tab_bottom_layout;
    public static final int tab_bottom_view = R.layout.tab_bottom_view;
    public static final int view_ble_list_empty = R.layout.view_ble_list_empty;
    public static final int view_bottom_navigation = R.layout.view_bottom_navigation;
    public static final int view_bottom_navigation_bar = R.layout.view_bottom_navigation_bar;
    public static final int view_check_dialog = R.layout.view_check_dialog;
    public static final int view_detail = R.layout.view_detail;
    public static final int view_empty = R.layout.view_empty;
    public static final int view_refresh_header = R.layout.view_refresh_header;
    public static final int view_show_privacy_dialog = R.layout.view_show_privacy_dialog;
    public static final int view_title = R.layout.view_title;
    /**
     * xrefreshview_header and view_refresh_header are separate layouts with separate ids. Which
     * one is inflated depends only on the field a caller names.
     */
    public static final int xrefreshview_header = R.layout.xrefreshview_header;
}
