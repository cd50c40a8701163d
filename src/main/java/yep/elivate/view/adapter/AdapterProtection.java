/*
 * Shows each protection item as a row with a name and a state icon. State 0 shows the normal image
 * with green text. State 1 shows the warning image with text in the auto-connect color.
 */
package yep.elivate.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixreno.lib_base.bean.ProtectionItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yep.elivate.R;

public class AdapterProtection extends BaseQuickAdapter<ProtectionItemBean, BaseViewHolder> {

    public AdapterProtection(@Nullable List<ProtectionItemBean> data) {
        super(R.layout.adapter_protection, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProtectionItemBean item) {
        // With no name set, a short name given by resource id is used instead, or the name id when
        // the item has no short-name id (-1).
        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.id_adapter_protection_name, item.getNameShortId() == -1 ? item.getNameId() : item.getNameShortId());
        } else {
            // When a name is set, the row shows the short name text rather than the full name.
            helper.setText(R.id.id_adapter_protection_name, item.getNameShort());
        }
        // Only states 0 and 1 change the row; any other state keeps the image and color the view
        // already has, which on a reused row may belong to another item.
        if (item.getState() == 0) {
            helper.setImageResource(R.id.id_adapter_protection_img, R.mipmap.img_detail_state_nomal);
            helper.setTextColor(R.id.id_adapter_protection_name, ContextCompat.getColor(mContext, R.color.color_green));
        } else if (item.getState() == 1) {
            helper.setImageResource(R.id.id_adapter_protection_img, R.mipmap.img_detail_state_warn);
            helper.setTextColor(R.id.id_adapter_protection_name, ContextCompat.getColor(mContext, R.color.color_open_auto));
        }
    }
}
