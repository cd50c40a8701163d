/*
 * Shows a scrolling list of protection history entries for the connected battery. initView creates
 * the list, attaches it to AdapterProtectHistory, and fills it through refreshList only when
 * DeviceManager reports a connected device. After that, messages handled in onMessage keep the
 * screen current: one code reloads the stored data and another closes the screen. The list object
 * is shared with the adapter, so refreshList edits it in place rather than replacing it.
 */
package yep.elivate.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixreno.lib_base.bean.BaoHuBean;
import com.ixreno.lib_base.bean.BatteryBaoHuBean;
import com.ixreno.lib_base.view.widget.TitleView;

import app.event.EventMessage;
import app.util.LayoutManagers;
import app.battery.protocol.BatteryStore;
import app.battery.protocol.DeviceManager;

import java.util.ArrayList;
import java.util.List;

import yep.elivate.R;
import yep.elivate.view.BaseAct;
import yep.elivate.view.adapter.AdapterProtectHistory;

public class ProtectHistoryAct extends BaseAct {
    @BindView(R.id.id_protect_history_title)
    public TitleView mTitle;
    @BindView(R.id.id_protect_history_recycler)
    public RecyclerView mRecycler;
    /**
     * Holds the same list instance as historyList, so assigning a new list to historyList would
     * leave the adapter drawing the old one.
     */
    public AdapterProtectHistory adapter;
    public List<BaoHuBean> historyList;
    public BatteryBaoHuBean batteryBaoHu;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProtectHistoryAct.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_protect_history;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        historyList = new ArrayList<BaoHuBean>();
        adapter = new AdapterProtectHistory(historyList);
        // The recycler needs a layout manager before rows are laid out.
        mRecycler.setLayoutManager(LayoutManagers.linearLayout(activity));
        mRecycler.setAdapter(adapter);
        // nothing to load without a connected device
        if (DeviceManager.getConnectedBean() == null) return;
        batteryBaoHu = BatteryStore.getBatteryBaoHu();
        refreshList();
    }

    /**
     * Clears and refills the shared list, then redraws every row; a null batteryBaoHu leaves the
     * list empty.
     */
    public final void refreshList() {
        historyList.clear();
        if (batteryBaoHu != null) {
            historyList.addAll(batteryBaoHu.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        switch (message.getCode()) {
            // Code 517 closes this screen, and code 275 re-reads the stored protection data and
            // redraws it; other codes are ignored here.
            case 517:
                finish();
                break;
            case 275:
                batteryBaoHu = BatteryStore.getBatteryBaoHu();
                refreshList();
                break;
            default:
                break;
        }
    }
}
