/*
 * Binds each AdvancedBean to one row of the advanced-setting list. The bean's key and its
 * result-and-value text fill the two text views. A right-hand image is tinted black on every bind,
 * and its visibility follows the bean's change flag only when arrows are enabled.
 */
package com.ixreno.lib_base.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.AdvancedBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.core.IdRes;
import app.core.LayoutRes;

import java.util.List;

public class AdapterAdvancedSetting extends BaseQuickAdapter<AdvancedBean, BaseViewHolder> {
    /**
     * Set once in the constructor. When it is false, convert never touches the image's visibility,
     * so the image keeps whatever the layout inflated.
     */
    public boolean showArrow;
    public AdapterAdvancedSetting(Context context, @Nullable List<AdvancedBean> data, boolean showArrow) {
        super(LayoutRes.adapter_advanced_setting,data);
        this.showArrow=showArrow;
    }
    @Override
    public void convert(@NonNull BaseViewHolder holder, AdvancedBean bean) {
        holder.setText(IdRes.id_adapter_advanced_setting_key,bean.getKey());
        holder.setText(IdRes.id_adapter_advanced_setting_value,bean.getResultAndValue());
        ImageView iv=holder.getView(IdRes.id_adapter_parameter_setting_right_img);
        iv.setColorFilter(Color.BLACK);
        if(showArrow){
            holder.setGone(IdRes.id_adapter_parameter_setting_right_img, bean.isCanChange());
        }
    }
}
