/*
 * Lists cell voltages as rows, showing each string with a "V" suffix and numbering the rows by
 * position. A row gets the warning look when its matching entry in warnFlags is true. Every row
 * draws the same state-of-charge progress bar, with a pointer image shifted along it. setSoc
 * parses the value and redraws all rows, while setWarnFlags and setSocLayout only store values, so
 * a redraw must follow before their changes show.
 */
package yep.elivate.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.view.widget.CirclePointView;
import com.ixreno.lib_base.view.widget.HorizontalView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.NumberParser;

import java.util.List;

import yep.elivate.R;

public class AdapterCell extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * One warning flag per cell; the row at layout position p reads index p - 1.
     */
    public boolean[] warnFlags;
    public boolean hasWarnFlags = false;
    public float soc = 0;
    /**
     * Pointer placement set by setSocLayout; both fields stay 0 until it is called, which gives
     * the pointer no left margin.
     */
    public float socOffset, socScale;

    public AdapterCell(@Nullable List<String> data) {
        super(R.layout.adapter_cell, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.id_cell_item_index, mContext.getString(R.string.str_cell) + (helper.getAdapterPosition()));
        helper.setText(R.id.id_cell_item_num, item + "V");
        CirclePointView circlePointView = helper.getView(R.id.id_cell_item_point);
        // Every row is first reset to the normal look so that a reused view drops the warning
        // state of the row it showed before.
        helper.setImageResource(R.id.id_cell_item_img, R.mipmap.img_cell_item_normal);
        circlePointView.setPointColorRes(R.color.color_navigation_on);//默认
        try {
            // Any exception in the warning check, such as an out-of-range index, is printed and
            // the row keeps the normal look.
            if (hasWarnFlags && warnFlags.length >= helper.getLayoutPosition()) {
                if (warnFlags[helper.getLayoutPosition() - 1]) {//警告
                    helper.setImageResource(R.id.id_cell_item_img, R.mipmap.img_cell_item_warn);
                    circlePointView.setPointColorRes(R.color.color_yellow);//警告黄色
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HorizontalView horizontalView = helper.getView(R.id.id_cell_item_soc);
        horizontalView.setProgress(soc);
        ImageView imageView = helper.getView(R.id.id_cell_item_soc_p);
        LinearLayout.LayoutParams pointLp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The pointer margin is soc as a percentage of socScale, plus socOffset: soc 50, scale 400
        // and offset 10 give 50 × 400 / 100 + 10 = 210.
        int margin = (int) (soc * socScale / 100f + socOffset);
        pointLp.setMargins(margin, 0, 0, 0);
        imageView.setLayoutParams(pointLp);
    }

    /**
     * 警告状态集合
     */
    public void setWarnFlags(boolean[] warnFlags) {
        this.warnFlags = warnFlags;
        hasWarnFlags = warnFlags != null;
    }

    @SuppressWarnings("unused")
    public void setSocHistory(List<Float> list) {
    }

    @SuppressWarnings("unused")
    public void setCellInfo(String maxVoltage, String minVoltage) {
    }

    /**
     * Parses the text and redraws every row, because all rows share this one value.
     */
    public void setSoc(String soc) {
        this.soc = NumberParser.parseFloatLocalized(soc);
        this.notifyDataSetChanged();
    }

    /**
     * 设置进度指示位置
     */
    public void setSocLayout(float offset, float scale) {
        this.socOffset = offset;
        this.socScale = scale;
    }
}
