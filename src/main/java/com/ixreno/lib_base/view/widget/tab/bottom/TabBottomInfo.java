package com.ixreno.lib_base.view.widget.tab.bottom;

/**
 * One tab of TabBottomLayout: icons are drawable ids, colours are colour resource ids.
 */
public class TabBottomInfo {

    /**
     * MainAct builds only IMG tabs.
     */
    public enum Type {
        IMG, CENTER_IMG
    }

    public Type tabType;
    public String name;
    public int selectedIcon;
    public int defaultIcon;
    public int selectedColor;
    public int defaultColor;
}
