/*
 * Shows each string of the supplied list as the text of one row, with no other per-row logic.
 */
package com.ixreno.lib_base.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.core.IdRes;
import app.core.LayoutRes;

import java.util.List;

public class AdapterPrivacy extends BaseQuickAdapter<String, BaseViewHolder> {
    public AdapterPrivacy(@Nullable List<String> data) {
        super(LayoutRes.adapter_privacy,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String value) {
        holder.setText(IdRes.id_adapter_item,value);
    }
}
