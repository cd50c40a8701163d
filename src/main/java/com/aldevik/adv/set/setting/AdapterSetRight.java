/*
 * Binds each KeyValueBean to a settings row: the label comes from the bean's string id, and a
 * SwitchView shows on only when the value is exactly "1". Taps on the switch are registered as
 * child clicks, so the screen that owns the adapter decides what a toggle does.
 */
package com.aldevik.adv.set.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixreno.lib_base.bean.KeyValueBean;
import com.ixreno.lib_base.view.widget.SwitchView;

import app.adv.setting.resources.DrawableRes;

import java.util.List;

import yep.elivate.R;

/**
 * One function switch per row; the switch is a child click.
 */
public class AdapterSetRight extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {

    public AdapterSetRight(@Nullable List<KeyValueBean> data) {
        super(R.layout.adapter_set_right, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, KeyValueBean item) {
        helper.setText(R.id.id_adapter_set_right_key, item.getKeyId());
        SwitchView switchView = helper.getView(R.id.id_adapter_set_right_switch);
        switchView.setImg(DrawableRes.img_ble_kg_off, DrawableRes.img_ble_kg_on);
        // Comparing from the literal side means a null value shows the switch off instead of
        // throwing.
        switchView.setChecked("1".equals(item.getValue()));
        helper.addOnClickListener(R.id.id_adapter_set_right_switch);
    }
}
