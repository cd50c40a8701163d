/*
 * Fills one history row from a stored BatteryDetailBean: record time, name, total voltage with a V
 * unit, current with an A unit, and the remaining-capacity percentage.
 */
package yep.elivate.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixreno.lib_base.bean.BatteryDetailBean;

import java.util.List;

import yep.elivate.R;

/**
 * One stored battery detail: time, name, total voltage, current and SOC.
 */
public class AdapterHistory extends BaseQuickAdapter<BatteryDetailBean, BaseViewHolder> {

    public AdapterHistory(@Nullable List<BatteryDetailBean> data) {
        super(R.layout.adapter_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BatteryDetailBean item) {
        helper.setText(R.id.id_adapter_history_time, item.getInstDate());
        helper.setText(R.id.id_adapter_history_name, item.getName());
        // The unit is appended to the getter's result by string concatenation, so a null total
        // voltage would show as nullV.
        helper.setText(R.id.id_adapter_history_voltage, item.getTotalVoltage() + "V");
        helper.setText(R.id.id_adapter_history_current, item.getCurrent() + "A");
        // Shown as returned by the getter, with no percent sign added.
        helper.setText(R.id.id_adapter_history_soc, item.getResidualCapacityPercentage());
    }
}
