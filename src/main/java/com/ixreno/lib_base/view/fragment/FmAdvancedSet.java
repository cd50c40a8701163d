/*
 * Builds the table of advanced battery settings, queues one device command per row, and fills in
 * row values as event messages arrive. onCreateView inflates the layout and runs initViews, which
 * hides the title and calls initRecyclerView. That method creates the list and adapter, appends
 * the AdvancedBean rows, refreshes, then hands DeviceManager a batch made of a leading command
 * tagged -1 followed by one WriteBean per row. onMessage treats each message code as a row
 * position, passes the payload to that row's setData and redraws the list.
 */
package com.ixreno.lib_base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.bean.AdvancedBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.view.LibBaseFm;
import com.ixreno.lib_base.view.adapter.AdapterAdvancedSetting;
import com.ixreno.lib_base.view.widget.TitleView;

import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StringResourceIds;
import app.event.EventMessage;
import app.battery.protocol.DeviceManager;
import app.util.LayoutManagers;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FmAdvancedSet extends LibBaseFm {
    public RecyclerView recyclerView;
    public TitleView titleView;
    /**
     * Null until initRecyclerView runs; onMessage indexes into it by message code.
     */
    public List<AdvancedBean> data;
    public AdapterAdvancedSetting adapter;
    /**
     * Read only when initRecyclerView constructs the adapter, so changing it after the view is
     * created has no effect on the rows.
     */
    public boolean showArrow = false;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Must run after onCreateView assigns view, because every lookup goes through it; the title is
     * hidden at once and list setup follows.
     */
    public final void initViews() {
        titleView=view.findViewById(IdRes.id_advanced_setting_title);
        titleView.setVisibility(View.GONE);
        recyclerView=view.findViewById(IdRes.id_advanced_setting_recy);
        initRecyclerView();
    }

    /**
     * Row order matters: sendWriteCommands tags each command with the row's list index, and
     * onMessage also treats its message code as a list index. Inserting or reordering rows
     * therefore changes which row a given index refers to.
     */
    public final void loadAdvancedItems() {
        // Each row takes a label, a unit, a command string and a trailing int. Rows chained with
        // setCanChange also get a character plus one or two ints.
        data.add(new AdvancedBean(getString(StringResourceIds.str_baohu_0), "V", "DDA52400FFDC77", 3)
                .setCanChange('$', 1000));  // 单节过充保护值

        data.add(new AdvancedBean(getString(StringResourceIds.cell_OV_release), "V", "DDA52500FFDB77", 3)
                .setCanChange('%', 1000));    // 单节过充回复值

        // This command string and trailing int recur unchanged at the under-voltage delay row
        // below, so the two rows differ only in their label.
        data.add(new AdvancedBean(getString(StringResourceIds.cell_OV_release_delay), "S", "DDA53D00FFC377", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.cell_under_voltage), "V", "DDA52600FFDA77", 3)
                .setCanChange('&', 1000));    // 单节过放保护值

        data.add(new AdvancedBean(getString(StringResourceIds.cell_UV_release), "V", "DDA52700FFD977", 3)
                .setCanChange('\'', 1000));    // 单节过放恢复值

        data.add(new AdvancedBean(getString(StringResourceIds.cell_UV_release_delay), "S", "DDA53D00FFC377", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.pack_over_voltage), "V", "DDA52000FFE077", 2)
                .setCanChange(' ', 100));    // 总压过压保护值

        data.add(new AdvancedBean(getString(StringResourceIds.pack_OV_release), "V", "DDA52100FFDF77", 2)
                .setCanChange('!', 100));    // 总压过压恢复值

        data.add(new AdvancedBean(getString(StringResourceIds.pack_OV_release_delay), "S", "DDA53C00FFC477", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.pack_under_voltage), "V", "DDA52200FFDE77", 2)
                .setCanChange('"', 100));    // 总压过放保护值

        data.add(new AdvancedBean(getString(StringResourceIds.pack_UV_release), "V", "DDA52300FFDD77", 2)
                .setCanChange('#', 100));    // 总压过放恢复值

        data.add(new AdvancedBean(getString(StringResourceIds.pack_UV_release_delay), "S", "DDA53C00FFC477", 4));

        // The temperature rows pass a third int to setCanChange, the same value in all eight of
        // them, unlike the voltage, current and capacity rows.
        data.add(new AdvancedBean(getString(StringResourceIds.chg_over_temp), "℃", "DDA51800FFE877", 6)
                .setCanChange('\030', 10, 2731));    // 充电过温保护值

        data.add(new AdvancedBean(getString(StringResourceIds.chg_OT_release), "℃", "DDA51900FFE777", 6)
                .setCanChange('\031', 10, 2731));    // 充电过温恢复值

        data.add(new AdvancedBean(getString(StringResourceIds.chg_OT_release_delay), "S", "DDA53A00FFC677", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.chg_low_temp), "℃", "DDA51A00FFE677", 6)
                .setCanChange('\032', 10, 2731));    // 充电低温保护值

        data.add(new AdvancedBean(getString(StringResourceIds.chg_LT_release), "℃", "DDA51B00FFE577", 6)
                .setCanChange('\033', 10, 2731));    // 充电低温恢复值

        data.add(new AdvancedBean(getString(StringResourceIds.chg_LT_release_delay), "S", "DDA53A00FFC677", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.dis_over_temp), "℃", "DDA51C00FFE477", 6)
                .setCanChange('\034', 10, 2731));    // 放电过温保护值

        data.add(new AdvancedBean(getString(StringResourceIds.dis_OT_release), "℃", "DDA51D00FFE377", 6)
                .setCanChange('\035', 10, 2731));    // 放电过温恢复值

        data.add(new AdvancedBean(getString(StringResourceIds.dis_OT_release_delay), "S", "DDA53B00FFC577", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.dis_low_temp), "℃", "DDA51E00FFE277", 6)
                .setCanChange('\036', 10, 2731));    // 放电低温保护值

        data.add(new AdvancedBean(getString(StringResourceIds.dis_LT_release), "℃", "DDA51F00FFE177", 6)
                .setCanChange('\037', 10, 2731));    // 放电低温恢复值

        data.add(new AdvancedBean(getString(StringResourceIds.dis_LT_release_delay), "S", "DDA53B00FFC577", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.over_charge_current), "A", "DDA52800FFD877", 7)
                .setCanChange('(', 100));    // 充电过流一级保护值

        data.add(new AdvancedBean(getString(StringResourceIds.over_charge_current_release), "S", "DDA53E00FFC277", 8));

        data.add(new AdvancedBean(getString(StringResourceIds.over_charge_current_delay), "S", "DDA53E00FFC277", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.over_dis_current), "A", "DDA52900FFD777", 7)
                .setCanChange(')', 100));    // 放电过流一级保护值

        data.add(new AdvancedBean(getString(StringResourceIds.over_dis_current_release), "S", "DDA53F00FFC177", 8));

        data.add(new AdvancedBean(getString(StringResourceIds.over_dis_current_delay), "S", "DDA53F00FFC177", 4));

        data.add(new AdvancedBean(getString(StringResourceIds.sense_resistor), "mR", "DDA52C00FFD477", 1)
                .setCanChange(',', 10));    // 采样电阻

        // The four hardware current rows share one command string and differ only in unit and
        // trailing int, so that command is queued four times, once per row index.
        data.add(new AdvancedBean(getString(StringResourceIds.hardware_over_current), "A", "DDA53800FFC877", 10));

        data.add(new AdvancedBean(getString(StringResourceIds.hardware_over_current_delay), "mS", "DDA53800FFC877", 11));

        data.add(new AdvancedBean(getString(StringResourceIds.hardware_DsgOver_current), "A", "DDA53800FFC877", 12));

        data.add(new AdvancedBean(getString(StringResourceIds.hardware_DsgOver_current_delay), "uS", "DDA53800FFC877", 13));

        data.add(new AdvancedBean(getString(StringResourceIds.hard_cell_over_voltage), "V", "DDA53600FFCA77", 3)
                .setCanChange('6', 1000));    // 过充保护

        data.add(new AdvancedBean(getString(StringResourceIds.hard_cell_over_voltage_delay), "S", "DDA53900FFC777", 14));

        data.add(new AdvancedBean(getString(StringResourceIds.hard_cell_under_voltage), "V", "DDA53700FFC977", 3)
                .setCanChange('7', 1000));    // 过放保护

        data.add(new AdvancedBean(getString(StringResourceIds.hard_cell_under_voltage_delay), "S", "DDA53900FFC777", 15));

        data.add(new AdvancedBean(getString(StringResourceIds.SC_release_time), "S", "DDA53900FFC777", 16));


        data.add(new AdvancedBean(getString(StringResourceIds.balance_start_voltage), "V", "DDA52A00FFD677", 3)
                .setCanChange('*', 1000));    // 均衡开启电压

        data.add(new AdvancedBean(getString(StringResourceIds.balance_window), "V", "DDA52B00FFD577", 3)
                .setCanChange('+', 1000));    // 均衡开启压差

        data.add(new AdvancedBean(getString(StringResourceIds.fet_ctrl_time), "S", "DDA53000FFD077", 0));    // 电池信息写入软件保护开关时间

        data.add(new AdvancedBean(getString(StringResourceIds.nominal_power), "AH", "DDA51000FFF077", 2)
                .setCanChange('\020', 100));    // 实际容量

        data.add(new AdvancedBean(getString(StringResourceIds.cycle_power), "AH", "DDA51100FFEF77", 2)
                .setCanChange('\021', 100));    // 循环容量

        data.add(new AdvancedBean(getString(StringResourceIds.full_charge_vol), "V", "DDA51200FFEE77", 3)
                .setCanChange('\022', 1000));    // 满充电电压

        data.add(new AdvancedBean(getString(StringResourceIds.charge_end_vol), "V", "DDA51300FFED77", 3)
                .setCanChange('\023', 1000));    // 充电截止电压

        data.add(new AdvancedBean(getString(StringResourceIds.voltage_cap80), "V", "DDA53200FFCE77", 3)
                .setCanChange('2', 1000));    // 电压容量80

        data.add(new AdvancedBean(getString(StringResourceIds.voltage_cap60), "V", "DDA53300FFCD77", 3)
                .setCanChange('3', 1000));    // 电压容量60

        data.add(new AdvancedBean(getString(StringResourceIds.voltage_cap40), "V", "DDA53400FFCC77", 3)
                .setCanChange('4', 1000));    // 电压容量40

        data.add(new AdvancedBean(getString(StringResourceIds.voltage_cap20), "V", "DDA53500FFCB77", 3)
                .setCanChange('5', 1000));    // 电压容量20

        data.add(new AdvancedBean(getString(StringResourceIds.discharging_rate), "%", "DDA51400FFEC77", 1)
                .setCanChange('\024', 10));    // 自放电率

        // This row has an empty unit and passes 1 as its second setCanChange argument, the only
        // row with that value.
        data.add(new AdvancedBean(getString(StringResourceIds.pack_num), "", "DDA52F00FFD177", 0)
                .setCanChange('/', 1));    // 电池串数

        // The last two rows also have empty units and no setCanChange call.
        data.add(new AdvancedBean(getString(StringResourceIds.cycle_count), "", "DDA51700FFE977", 0));

        data.add(new AdvancedBean(getString(StringResourceIds.serial_number), "", "DDA51600FFEA77", 3));

        // Logs every finished row's toString at error level, once per view creation.
        for(AdvancedBean bean:data){
            LogUtil.logError(bean.toString());
        }
    }
    /**
     * The order is required. data must exist before the adapter is built and before
     * loadAdvancedItems appends to it. sendWriteCommands comes last because it walks the filled
     * list; called earlier, it would queue only the leading command.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(LayoutManagers.linearLayout(context));
        data=new ArrayList<>();
        // The adapter keeps the showArrow value it receives now for every row it binds.
        adapter=new AdapterAdvancedSetting(context,data,showArrow);
        recyclerView.setAdapter(adapter);
        loadAdvancedItems();
        adapter.notifyDataSetChanged();
        sendWriteCommands();
    }
    /**
     * The batch starts with a command tagged -1, then one WriteBean per row tagged with its
     * position: the first setting row gets 0, the second 1, and so on. The whole batch goes to
     * DeviceManager in a single appendWrites call.
     */
    public final void sendWriteCommands(){
        List<WriteBean> writeBeans=new ArrayList<>();
        // 读机器码
        writeBeans.add(new WriteBean("DD5A00025678FF3077",-1));
        for(int i=0;i<data.size();i++){
            AdvancedBean bean=data.get(i);
            writeBeans.add(new WriteBean(bean.getWrite(),i));
        }
        DeviceManager.appendWrites(writeBeans);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; view must be assigned here before initViews, which finds its
        // children through it.
        view=inflater.inflate(LayoutRes.act_advanced_set,null);
        initViews();
        return view;
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        int id = message.getCode();
        // Codes from any negative value up to data.size() pass this check. A negative code such as
        // -1, or a code equal to data.size(), makes data.get throw, and the catch below prints it,
        // so such messages change nothing.
        if(id<=data.size()){
            try{
                if(data.get(id)!=null){
                    // The payload is cast before setData is called, so a non-String payload
                    // throws, is caught, and leaves the row unchanged.
                    data.get(id).setData((String) message.getData());
                    // Redraws the whole list for each message, not just the changed row.
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
