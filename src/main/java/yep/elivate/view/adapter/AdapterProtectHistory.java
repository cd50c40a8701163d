/*
 * Binds each protection history entry to a row showing its full name and count. It also sets a row
 * image that cycles through three pictures by row position.
 */
package yep.elivate.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.BaoHuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yep.elivate.R;

public class AdapterProtectHistory extends BaseQuickAdapter<BaoHuBean, BaseViewHolder> {

    public AdapterProtectHistory(@Nullable List<BaoHuBean> data) {
        super(R.layout.adapter_protect_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaoHuBean item) {
        helper.setText(R.id.id_adapter_protect_history_key, item.getAllName(mContext));
        helper.setText(R.id.id_adapter_protect_history_value, item.getTimes());
        // Position modulo 3 picks the image, so positions 0, 1 and 2 get the first, second and
        // third pictures, and the pattern repeats from 3.
        if (helper.getLayoutPosition() % 3 == 0) {
            helper.setImageResource(R.id.id_adapter_bao_hu_img, R.mipmap.img_detail_bottom_1);
        } else if (helper.getLayoutPosition() % 3 == 1) {
            helper.setImageResource(R.id.id_adapter_bao_hu_img, R.mipmap.img_detail_bottom_2);
        } else if (helper.getLayoutPosition() % 3 == 2) {
            helper.setImageResource(R.id.id_adapter_bao_hu_img, R.mipmap.img_detail_bottom_3);
        }
    }
}
