/*
 * Lists KeyValueBean entries as single text rows, falling back to the key id when the key is null
 * or empty, and treats the divider of the final row differently from all others.
 */
package com.ixreno.lib_base.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.KeyValueBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.core.IdRes;
import app.core.LayoutRes;

import java.util.List;

public class AdapterCheckDialog extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {

    public AdapterCheckDialog(Context context, @Nullable List<KeyValueBean> data) {
        super(LayoutRes.adapter_check_dialog, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, KeyValueBean bean) {
        if(TextUtils.isEmpty(bean.getKey())){
            holder.setText(IdRes.id_adapter_check_dialog_te, bean.getKeyId());
        }else{
            holder.setText(IdRes.id_adapter_check_dialog_te, bean.getKey());
        }

        // The position is compared with the current item count, so only the row bound at the last
        // index gets false here. A row bound before items were added or removed keeps its old
        // divider state until it is rebound.
        if(holder.getLayoutPosition() == getItemCount()-1){
            holder.setGone(IdRes.id_adapter_check_dialog_line,false);
        }else{
            holder.setGone(IdRes.id_adapter_check_dialog_line,true);
        }
    }
}
