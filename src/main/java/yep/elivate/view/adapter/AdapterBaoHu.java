/*
 * Fills each row of a list of BaoHuBean entries with the entry's full name and its count. It also
 * sets an image on each row that cycles through three pictures by row position.
 */
package yep.elivate.view.adapter;

import androidx.annotation.NonNull;

import com.ixreno.lib_base.bean.BaoHuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import yep.elivate.R;

public class AdapterBaoHu extends BaseQuickAdapter<BaoHuBean, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, BaoHuBean item) {
        helper.setText(R.id.id_adapter_bao_hu_title, item.getAllName(mContext));
        helper.setText(R.id.id_adapter_bao_hu_value, item.getTimes());
        // Rows cycle through three images in turn: positions 0, 3, 6 get the first, 1, 4, 7 the
        // second, and 2, 5, 8 the third.
        if (helper.getLayoutPosition() % 3 == 0) {
            helper.setImageResource(R.id.id_adapter_bao_hu_img, R.mipmap.img_detail_bottom_1);
        } else if (helper.getLayoutPosition() % 3 == 1) {
            helper.setImageResource(R.id.id_adapter_bao_hu_img, R.mipmap.img_detail_bottom_2);
        } else if (helper.getLayoutPosition() % 3 == 2) {
            helper.setImageResource(R.id.id_adapter_bao_hu_img, R.mipmap.img_detail_bottom_3);
        }
    }

    protected AdapterBaoHu() {
        super(0);
    }
}
