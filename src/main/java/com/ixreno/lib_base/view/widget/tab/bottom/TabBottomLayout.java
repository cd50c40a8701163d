/*
 * Bottom tab bar. setTabInfos builds one equally weighted TabBottomView per TabBottomInfo in the
 * inflated container, then selects the first. Clicks and selectTabByIndex both lead to selectTab.
 * It passes the old and new selection to every tab view, then gives the new index to the listener,
 * and records the new selection last. The background setters colour inflated child views rather
 * than this layout.
 */
package com.ixreno.lib_base.view.widget.tab.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.core.IdRes;
import app.core.LayoutRes;

import java.util.List;

public class TabBottomLayout extends RelativeLayout {

    public Context context;
    public LinearLayout tabContainer;

    /**
     * Null until the first selectTab call. It is handed to the tab views as the old selection.
     */
    public TabBottomInfo selectedInfo;
    public List<TabBottomInfo> tabInfos;
    /**
     * When false, selectTab ignores every non-null info.
     */
    public boolean allowSelect = true;

    public OnTabChangeListener changeListener;

    public RelativeLayout groupLayout;

    public View bgView;
    public NavigationBarView navigationBar;

    public TabBottomLayout(Context context) {
        this(context,null);
    }

    public TabBottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TabBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    /**
     * 必须设置 导航栏数据
     * @param tabInfos
     */
    public void setTabInfos(List<TabBottomInfo> tabInfos) {

        // An empty list leaves the existing tabs and selection untouched.
        if (tabInfos.isEmpty()) {
            return;
        }
        this.tabInfos = tabInfos;
        tabContainer.removeAllViews(); //先清空除了原有导航栏内容
        for (int i = 0; i < this.tabInfos.size(); i++) {
            TabBottomInfo info = this.tabInfos.get(i);
            TabBottomView view = new TabBottomView(context); //创建底部tab view
            view.setTabBottomInfo(info);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(info);
                }
            });
            //设置权重，使均分
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams); //设置view 填充容器
            tabContainer.addView(view);
        }

        //默认选中第一个
        selectTab(this.tabInfos.get(0));
    }

    public final void initView() {
        context = getContext();

        LayoutInflater.from(context).inflate(LayoutRes.tab_bottom_layout, this); //加载布局到当前view

        groupLayout = findViewById(IdRes.id_tob_bottom_layout_group);

        bgView = findViewById(IdRes.id_tob_bottom_layout_bg);
        tabContainer = findViewById(IdRes.id_tob_bottom_layout);

        navigationBar = findViewById(IdRes.id_tob_bottom_navigation);
    }

    public void selectTabByIndex(int index) {
        if (tabInfos == null || tabInfos.size() == 0) {
            return;
        }
        // The index must be within tabInfos; otherwise get throws.
        selectTab(tabInfos.get(index));
    }

    /**
     * 给tab设置被选中的事件监听 和tab的选中状态绑定
     * @param info 被选中的tab的相关信息
     */
    public void selectTab(TabBottomInfo info) {
        if (!allowSelect && (info != null)) {
            return;
        }
        // Only the views holding the old or the new info change their look; the others return
        // early in onSelectedChanged.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View childView= tabContainer.getChildAt(i);
            if (childView instanceof TabBottomView) {
                ((TabBottomView) childView).onSelectedChanged(tabInfos.indexOf(info), selectedInfo, info);
            }
        }
        if (changeListener != null) {
            // Fires even when info is already selected. indexOf gives -1 for an info not in
            // tabInfos, including null.
            changeListener.onTabChanged(tabInfos.indexOf(info));
        }
        // Updated last, so the tab views above still receive the previous selection as oldInfo.
        selectedInfo = info;
    }

    public void setBackground(int resId) {
        bgView.setBackgroundResource(resId);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden to colour the tab row and the navigation bar spacer instead of this layout.
        tabContainer.setBackgroundColor(color);

        navigationBar.setBackgroundColor(color);
    }

    public void setOnChangeListener(OnTabChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }

    public void setReBackgroundImg(int bgImg) {
        groupLayout.setBackgroundResource(bgImg);
    }
}
