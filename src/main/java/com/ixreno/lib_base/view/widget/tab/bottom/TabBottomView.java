/*
 * One tab of the bottom bar, inflated with a normal icon, a large centre icon and a label.
 * setTabBottomInfo binds a TabBottomInfo and draws it unselected. onSelectedChanged then runs for
 * every tab on each selection and restyles only the tab that loses or gains it. In
 * updateTabStatus, force sets visibility and label for the tab type, and selected picks the icon
 * and colours. Types other than IMG and CENTER_IMG change nothing.
 */
package com.ixreno.lib_base.view.widget.tab.bottom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.core.IdRes;
import app.core.LayoutRes;

public class TabBottomView extends LinearLayout {

    public Context context;

    public ImageView imageView;
    public ImageView centerImageView;
    public TextView textView;

    public TabBottomInfo info;

    public TabBottomView(Context context) {
        this(context,null);
    }

    public TabBottomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TabBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 更新底部导航栏状态
     * @param force
     * @param selected
     */
    public final void updateTabStatus(@NonNull boolean force, boolean selected) {

        if (info.tabType == TabBottomInfo.Type.IMG) {
            if (force) {
                imageView.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);

                centerImageView.setVisibility(GONE);

                textView.setText(info.name);
            }
            if (selected) {
                imageView.setImageResource(info.selectedIcon);
                textView.setTextColor(ContextCompat.getColor(context, info.selectedColor));
            } else {
                imageView.setImageResource(info.defaultIcon);
                textView.setTextColor(ContextCompat.getColor(context, info.defaultColor));
            }
        } else if (info.tabType == TabBottomInfo.Type.CENTER_IMG) {  //中间tab
            if (force) {
                imageView.setVisibility(GONE);
                // A centre tab with no name hides its label entirely.
                if (TextUtils.isEmpty(info.name)) {
                    textView.setVisibility(GONE);
                } else {
                    textView.setVisibility(VISIBLE);
                    textView.setText(info.name);
                }

                centerImageView.setVisibility(VISIBLE);
            }
            if (selected) {
                centerImageView.setImageResource(info.selectedIcon);
                // A zero colour id keeps the current text colour. The early return skips only the
                // colour, since the icon is already set.
                if (info.selectedColor == 0) return;
                textView.setTextColor(ContextCompat.getColor(context, info.selectedColor));
            } else {
                // Without a default icon, the centre tab shows its selected icon in both states.
                centerImageView.setImageResource(info.defaultIcon == 0 ? info.selectedIcon : info.defaultIcon);
                if (info.defaultColor == 0) return;
                textView.setTextColor(ContextCompat.getColor(context, info.defaultColor));
            }
        }
    }

    /**
     * 初始化一个自定义view
     */
    public final void initView() {
        context = getContext();
        LayoutInflater.from(context).inflate(LayoutRes.tab_bottom_view, this);//将tab加入容器

        //获取内部图片完本空间view
        centerImageView = findViewById(IdRes.id_tob_bottom_center_img);
        imageView = findViewById(IdRes.id_tob_bottom_img);
        textView = findViewById(IdRes.id_tob_bottom_text);
    }

    /**
     * 选择底部导航栏，改变tab选中事件
     * @param index
     * @param oldInfo
     * @param newInfo
     */
    public void onSelectedChanged(int index, @NonNull TabBottomInfo oldInfo, @NonNull TabBottomInfo newInfo) {
        // Tabs not involved in the change ignore it. On the first selection oldInfo is null, so
        // only the new tab reacts.
        if ((oldInfo != info) && (newInfo != info)) return;
        // Reselecting the current tab changes nothing.
        if (oldInfo == newInfo) return;
        if (oldInfo == info) {
            updateTabStatus(false, false);
        } else if (newInfo == info) {
            updateTabStatus(false, true);
        }
    }

    public void setTabBottomInfo(TabBottomInfo info) {
        this.info = info;
        // force lays the tab out for its type, and selected false paints the unselected state
        // until the layout selects a tab.
        updateTabStatus(true, false);
    }
}
