/*
 * Shows a battery's per-cell voltages in a two-column grid under a header with total voltage,
 * highest, lowest and spread. Two event-bus messages feed it: a detail message stores a
 * BatteryDetailBean and a voltage message stores a BatteryVoltageBean. Both then call updateViews,
 * which redraws from whichever of the two beans is present, and a reset message clears the header
 * and the grid.
 */
package yep.elivate.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.view.widget.HorizontalView;

import app.event.EventMessage;
import app.battery.protocol.BatteryStore;
import app.util.AutoSizeHelper;
import app.util.LayoutManagers;
import app.util.NumberParser;

import java.util.ArrayList;
import java.util.List;

import yep.elivate.R;
import yep.elivate.view.BaseFm;
import yep.elivate.view.adapter.AdapterCell;

public class FmVoltage extends BaseFm {
    @BindView(R.id.id_cell_recycler) public RecyclerView idCellRecycler;
    public AdapterCell cellAdapter;
    public List<String> cellList;
    public BatteryDetailBean batteryDetail;
    public BatteryVoltageBean voltageBean;
    /**
     * Views inside the header inflated in initView; they are found on the header itself because
     * they are not among the fields ButterKnife binds.
     */
    public HorizontalView topView;
    public TextView voltageText;
    public TextView loText;
    public TextView hiText;
    public TextView difText;

    public static Fragment newInstance() {
        return new FmVoltage();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fm_voltage;
    }

    @Override
    public void initView() {
        cellList = new ArrayList<>();
        cellAdapter = new AdapterCell(cellList);
        cellAdapter.setSocLayout(AutoSizeHelper.mmToPx(context, 14.0F),
                AutoSizeHelper.mmToPx(context, 290.0F));
        idCellRecycler.setLayoutManager(LayoutManagers.gridLayout(context, 2));
        idCellRecycler.setAdapter(cellAdapter);

        // Inflated with no parent and added as the adapter's header, so it scrolls with the grid
        // above the cells.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_voltage_top, null);
        cellAdapter.addHeaderView(headerView);
        topView = headerView.findViewById(R.id.id_voltage_top);
        voltageText = headerView.findViewById(R.id.id_voltage_top_voltage);
        loText = headerView.findViewById(R.id.id_voltage_top_lo);
        hiText = headerView.findViewById(R.id.id_voltage_top_hi);
        difText = headerView.findViewById(R.id.id_voltage_top_dif);
    }

    /**
     * Puts placeholder text in the header and empties the cell grid; topView's progress is left
     * unchanged.
     */
    public final void resetViews() {
        difText.setText("DIF：--v");
        hiText.setText("HI：--v");
        loText.setText("LO：--v");
        voltageText.setText("--");
        cellList.clear();
        cellAdapter.notifyDataSetChanged();
    }

    /**
     * Detail values (balance states, charge percentage, max and min voltage, total voltage, the
     * NTC list) are applied only when a detail is stored. The cell list is cleared on every call
     * and refilled only from voltageBean, so with no voltage data the grid shows no cells. One
     * notifyDataSetChanged at the end covers both the setters and the list change.
     */
    public final void updateViews() {
        if (batteryDetail != null) {
            cellAdapter.setWarnFlags(batteryDetail.getBalanceStates());
            cellAdapter.setSoc(batteryDetail.getResidualCapacityPercentage());
            cellAdapter.setCellInfo(batteryDetail.getMaxVoltage(), batteryDetail.getMinVoltage());
            voltageText.setText(batteryDetail.getTotalVoltage()+"V");
            // Header progress is the percentage string parsed as a float.
            topView.setProgress(NumberParser.parseFloatLocalized(batteryDetail.getResidualCapacityPercentage()));
            cellAdapter.setSocHistory(batteryDetail.getListNTC());
        }
        cellList.clear();
        if (voltageBean != null) {
            cellList.addAll(voltageBean.getList());
            difText.setText("DIF："+voltageBean.getVoltageDifference(false)+"v");
            hiText.setText("HI："+voltageBean.getMaxV()+"v");
            loText.setText("LO："+voltageBean.getMinV()+"v");
        }
        cellAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        switch (message.getCode()) {
        //电池详情
        case 263:
            dismissLoading();
            batteryDetail = BatteryStore.getBatteryDetail();
            updateViews();
            break;

        //电池详细电压示数更新
        case 264:
            // The voltage bean is kept so later detail messages still redraw the cells.
            voltageBean = BatteryStore.getBatteryVoltage();//更新数据
            updateViews();
            break;

        case 517:
            resetViews();
            break;
        }
    }

}
