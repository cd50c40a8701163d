/*
 * Shows a list of battery protection parameters whose values are read from the device and, when
 * editing is allowed, rewritten from input or picker dialogs. When the view is created, buildItems
 * fills beans. sendBeanList then queues one read frame per row, tagged with its position, and
 * onMessage stores each reply in the row whose position equals the message code, advancing a
 * progress dialog. A click turns the chosen value into a command frame. That frame is either
 * queued at once with a read-back of the same row or, when writeImmediately is off, kept in
 * pendingWrites until sendPending. selectedIndex carries the clicked row from the click handler
 * into the dialog callbacks and applyCommand.
 */
package com.aldevik.adv.set.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.core.AppConfig;
import app.event.EventMessage;
import app.util.CommandFrameBuilder;
import app.util.HexCodec;
import app.util.LayoutManagers;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;
import app.util.PickerDialog;
import app.util.ToastUtil;
import app.battery.protocol.DeviceManager;
import app.base.common.view.dialog.InputDialog;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class FmAdvancedSet extends LibBaseFm {

    private TitleView titleView;
    private RecyclerView recyclerView;
    /**
     * canChange comes from the arguments bundle and gates every edit path. writeImmediately starts
     * true, so a confirmed value is queued to the device at once until setWriteImmediately(false)
     * switches to collecting pendingWrites.
     */
    private boolean canChange, writeImmediately = true;

    /**
     * Position of the row last clicked while editing is allowed, and -1 until then. Dialog
     * callbacks and applyCommand read it after the click handler has returned, to fetch the row
     * and to tag the read-back write.
     */
    int selectedIndex = -1;
    /**
     * Row order matters here. sendBeanList and onMessage use the list position as the message
     * index, and applyCommand, the 3.85 check and the paired delay rows refer to fixed positions.
     */
    private List<AdvancedBean> beans;
    private AdapterAdvancedSetting adapter;
    /**
     * Edits held back while writeImmediately is false. It is created in onCreateView after
     * initViews, so it is null until the view exists.
     */
    private List<PendingWrite> pendingWrites;
    ProDialog progressDialog;

    /**
     * Stores the edit flag under "canChange"; setArguments reads it back when the bundle is
     * attached.
     */
    public static FmAdvancedSet newInstance(boolean canChange) {

        Bundle args = new Bundle();
        args.putBoolean("canChange", canChange);
        FmAdvancedSet fragment = new FmAdvancedSet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the rows, binds them to the adapter and queues one read per row before any click can
     * arrive.
     */
    private void initRecycler() {
        recyclerView.setLayoutManager(LayoutManagers.linearLayout(context));
        beans = new ArrayList<>();
        adapter = new AdapterAdvancedSetting(context, beans, canChange);
        recyclerView.setAdapter(adapter);

        loadItems();

        adapter.notifyDataSetChanged();
        // Each read is tagged with its row position, so onMessage can put the reply into the
        // matching row.
        sendBeanList();
        // 设置 item 的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvancedBean bean = beans.get(position);
                // A row whose reply has not arrived yet has no data, so clicks on it are ignored,
                // pickers included.
                if (TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                if (canChange) {
                    // Set before the pickers run, so that applyCommand tags the read-back with
                    // this row.
                    selectedIndex = position;

                    // Picker rows are chosen by value type alone. Only canChange is checked for
                    // them, not the row's isCanChange.
                    if (showOcdPicker(bean)) return;
                    if (showOvPicker(bean)) return;
                }
                if (canChange && bean.isCanChange()) {


                    selectedIndex = position;
                    InputDialog inputDialog = new InputDialog(context, bean);
                    inputDialog.setInputListener(new InputDialog.InputListener() {
                        @Override
                        public void onInput(String input) {
                            if ("ALLIED".equals(AppConfig.getChannel())) {
                                // On the ALLIED channel, row 0 (cell over-voltage protection)
                                // rejects values above 3.85. For example, 3.9 shows the toast and
                                // nothing is sent.
                                if (selectedIndex==0&&NumberParser.parseFloatLocalized(input) > 3.850000){
                                    ToastUtil.showMessage(context,"Max 3.85");
                                    return;
                                }
                            }
                            String command;
                            AdvancedBean bean = beans.get(selectedIndex);
                            // A userTime row sends its value together with its partner's. start
                            // and end begin as the current results of the rows at startIndex and
                            // endIndex, and only the edited side is replaced.
                            if (bean.userTime) {
                                String start = encodeValue(beans.get(bean.startIndex).getResult());
                                String end = encodeValue(beans.get(bean.endIndex).getResult());
                                int current;
                                try {
                                    // The typed value is truncated to an int, so 4.7 becomes 4. A
                                    // parse exception drops the edit.
                                    current = (int) NumberParser.parseFloatLocalized(input);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    return;
                                }
                                // An input that yields -1 is dropped without building a command.
                                if (current == -1) return;
                                // The edited row replaces start when its index equals startIndex
                                // and end otherwise, so the start row of a pair always fills the
                                // first half of the payload.
                                if (bean.index == bean.startIndex) {
                                    start = encodeValue(String.valueOf(current));
                                } else {
                                    end = encodeValue(String.valueOf(current));
                                }
                                // The two hex strings are joined, start first, and converted to
                                // bytes as the frame payload.
                                command = CommandFrameBuilder.buildFrameWithType(bean.getCmd(), HexCodec.hexToBytes(start + end));
                            } else {
                                // Other rows go through changeParameter with the row's number, or
                                // through changeParameterOffset when getAdd() is nonzero.
                                if (bean.getAdd() == 0) {
                                    command = CommandFrameBuilder.changeParameter(bean.getCmd(), bean.getNumber(), input);
                                } else {
                                    command = CommandFrameBuilder.changeParameterOffset(bean.getCmd(), bean.getNumber(), bean.getAdd(), input);
                                }
                            }

                            // Deferred mode stores the typed text in the row through setParament,
                            // so the adapter can show it. It also records the command together
                            // with the row's read frame, so sendPending can re-read the value
                            // after writing.
                            if (!writeImmediately) {
                                bean.setParament(input);
                                pendingWrites.add(new PendingWrite(command, bean.getWrite(), selectedIndex));
                                adapter.notifyDataSetChanged();
                            } else {

                                // Immediate mode queues four writes: a fixed frame first, then the
                                // command, then the row's read frame tagged with selectedIndex so
                                // onMessage refreshes that row, then a closing fixed frame. If
                                // replies carry the tags -1 or 100, both fall outside the 50 or 54
                                // row positions, so onMessage ignores them.
                                List<WriteBean> list = new ArrayList<>();
                                list.add(new WriteBean("DD5A00025678FF3077", -1));
                                list.add(new WriteBean(command, 100));
                                list.add(new WriteBean(bean.getWrite(), selectedIndex));
                                list.add(new WriteBean("DD5A01022828FFAD77", -1));
                                DeviceManager.prependWrites(list);
                            }
                        }
                    });
                    inputDialog.show();
                }
            }
        });
    }

    /**
     * Queues the fixed -1 frame, then the read frame of every row in list order, each tagged with
     * its position. With an empty list, only the fixed frame is queued.
     */
    private void sendBeanList() {
        List<WriteBean> list = new ArrayList<>();
        list.add(new WriteBean("DD5A00025678FF3077", -1));
        for (int i = 0; i < beans.size(); i++) {
            list.add(new WriteBean(beans.get(i).getWrite(), i));
        }
        DeviceManager.prependWrites(list);
    }

    /**
     * Flushes deferred edits in the order they were made. Each edit becomes a command tagged 100,
     * followed by its row's read frame tagged with the row index. Afterwards the list is emptied
     * and every row's pending text is cleared. With nothing pending it does nothing, not even the
     * toast.
     */
    public void sendPending() {
        if (pendingWrites.size() > 0) {
            List<WriteBean> list = new ArrayList<>();
            for (PendingWrite pending : pendingWrites) {
                list.add(new WriteBean(pending.command, 100));
                list.add(new WriteBean(pending.writeData, pending.index));
            }
            DeviceManager.prependWrites(list);
            pendingWrites.clear();
            for (AdvancedBean advancedBean : beans) {
                if (!TextUtils.isEmpty(advancedBean.getParament())){
                    advancedBean.setParament(null);
                }
            }
            ToastUtil.showMessage(context,"Send Success");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. initViews needs view to be set before it runs.
        view = inflater.inflate(LayoutRes.act_advanced_set, null);
        initViews();

        pendingWrites = new ArrayList<>();
        return view;
    }

    /**
     * Must run after onCreateView, since pendingWrites, beans and adapter are created there.
     * Switching to immediate mode discards unsent edits and their displayed pending text rather
     * than sending them. Switching to deferred mode only changes the flag.
     */
    public void setWriteImmediately(boolean writeImmediately) {
        this.writeImmediately = writeImmediately;
        if (writeImmediately){
            pendingWrites.clear();
            for (AdvancedBean advancedBean : beans) {
                if (!TextUtils.isEmpty(advancedBean.getParament())){
                    advancedBean.setParament(null);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One deferred edit: the command frame, the row's read frame used to refresh the row
     * afterwards, and the row position that read is tagged with.
     */
    public class PendingWrite{
        public String command,writeData;
        public int index;
        public PendingWrite(String command,String writeData,int index){
            this.command = command;
            this.writeData = writeData;
            this.index = index;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turns on event delivery so that onMessage receives the device replies.
        return true;
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        // The message code is taken as a row position. Codes outside 0 to size-1, such as -1 and
        // 100, are ignored entirely, progress included.
        int index = message.getCode();
        if (index >= 0 && index < beans.size()) {
            try {
                if (beans.get(index) != null) {
                    // The reply is cast to String, so any other type throws and is caught and
                    // printed below.
                    beans.get(index).setData((String) message.getData());
                    beans.get(index).getResult();
                    adapter.notifyDataSetChanged();
                }
                // Progress is the index over the row count, so it follows the position of the
                // latest reply rather than the number of replies. The reply for the last row
                // closes the dialog, even if earlier replies never came.
                progressDialog.setProgressPercent(index,beans.size());
                if (index == beans.size() - 1){
                    progressDialog.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Wraps a picker or typed payload into a frame, copies it into the rows that share the
     * register, then sends or defers it like the input path. It depends on selectedIndex having
     * been set by the click handler. The immediate branch queues only the frame and the read-back,
     * without the two fixed frames used for typed input.
     */
    private void applyCommand(AdvancedBean bean, String command, String parameter) {
        command = CommandFrameBuilder.buildFrameWithType(bean.getCmd(), HexCodec.hexToBytes(command));
        // The '8' rows sit at positions 31 to 34 and the '9' rows at 36, 38 and 39 in buildItems,
        // so these numbers hold only while that order is unchanged. Each of those rows gets the
        // new frame as its data.
        if (bean.getCmd() == '8'){

            beans.get(31).setData(command);
            beans.get(32).setData(command);
            beans.get(33).setData(command);
            this.beans.get(34).setData(command);
        }else if (bean.getCmd() == '9'){
            beans.get(36).setData(command);
            beans.get(38).setData(command);
            this.beans.get(39).setData(command);
        }
        if (!writeImmediately) {
            bean.setParament(parameter);
            pendingWrites.add(new PendingWrite(command, bean.getWrite(), selectedIndex));
            adapter.notifyDataSetChanged();
        } else {
            List<WriteBean> list = new ArrayList<>();
            list.add(new WriteBean(command, 100));
            list.add(new WriteBean(bean.getWrite(), selectedIndex));
            DeviceManager.prependWrites(list);
        }
    }

    /**
     * Handles value types 10 to 13 with a list picker and returns false for any other type, so the
     * click handler falls through. The hardware rows at 31 to 34 are built with 10 to 13 as their
     * fourth constructor argument.
     */
    private boolean showOcdPicker(AdvancedBean bean) {
        final int[] values;
        if (bean.getValueType() == 10) {
            values = bean.getOCD_T();
        } else if (bean.getValueType() == 11) {
            values = bean.getOCD_D();
        } else if (bean.getValueType() == 12) {
            values = bean.getSCD_T();
        } else if (bean.getValueType() == 13) {
            values = bean.getSCD_D();
        } else {
            values = null;
        }

        if (values == null) {
            return false;
        }

        PickerDialog.showPicker(context, toStringList(values), new PickerDialog.PickerCallback() {
            @Override
            public void onSelected(int option1, int option2, int option3) {

                // option1 is the position chosen in the list. getYJParament maps it to the
                // payload, while values[option1] becomes the row's pending text.
                String command = bean.getYJParament(option1);
                applyCommand(bean, command, String.valueOf(values[option1]));
            }
        });
        return true;
    }

    /**
     * Uses the same pattern for types 14 and 15, with getYJ2Parament. Type 16 instead asks for a
     * typed value, passes it to getYJ2Parament truncated to an int, and keeps the raw text as
     * pending. Returns true whenever it opened a dialog.
     */
    private boolean showOvPicker(AdvancedBean bean) {
        final int[] values;
        if (bean.getValueType() == 14) {
            values = bean.getOV_D();
        } else if (bean.getValueType() == 15) {
            values = bean.getUV_D();
        } else if (bean.getValueType() == 16) {
            InputDialog inputDialog = new InputDialog(context, bean);
            inputDialog.setInputListener(new InputDialog.InputListener() {
                @Override
                public void onInput(String input) {
                    float currentValue = NumberParser.parseFloatLocalized(input);
                    String command = bean.getYJ2Parament((int) currentValue);
                    applyCommand(bean, command, input);
                }
            });
            inputDialog.show();
            return true;
        } else {
            values = null;
        }

        if (values == null) {
            return false;
        }

        PickerDialog.showPicker(context, toStringList(values), new PickerDialog.PickerCallback() {
            @Override
            public void onSelected(int option1, int option2, int option3) {
                String command = bean.getYJ2Parament(option1);
                applyCommand(bean, command, String.valueOf(values[option1]));
            }
        });
        return true;
    }

    /**
     * Builds the labels in array order, so a picker's option index also indexes the array.
     */
    private List<String> toStringList(int[] values) {
        List<String> list = new ArrayList<>();
        for (int value : values) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    /**
     * Reads the edit flag whenever a bundle is attached; a bundle without the key leaves editing
     * off. It expects a non-null bundle, as newInstance supplies.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        canChange = args.getBoolean("canChange", false);
    }

    /**
     * Converts a decimal string with NumberUtil.stringToHex and pads it on the left to width 2
     * with MiscUtil.padLeft, giving one half of a paired payload.
     */
    private String encodeValue(String value) {
        return MiscUtil.padLeft(NumberUtil.stringToHex(value), 2);
    }

    /**
     * Defines every row in display order. These positions are the indices used by reads and
     * replies, and by the fixed positions in applyCommand and the 3.85 check. Rows that share a
     * register read the same frame, for example rows 2 and 5, or rows 31 to 34.
     */
    public List<AdvancedBean> buildItems(Context context) {
        List<AdvancedBean> list = new ArrayList<>();
        //cell 过充保护
        AdvancedBean bean;
        // Row 0; the ALLIED limit in the input callback applies to this position.
        bean = new AdvancedBean(getString(ResourceIds.str_cell_ovp), "V", "DDA52400FFDC77", 3);
        bean.setCanChange('$', 1000);
        list.add(bean);
        //cell 过充恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_cell_ovp_release), "V", "DDA52500FFDB77", 3).setCanChange('%', 1000));

        //cell 过充恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_cell_ovp_release_delay), "S", "DDA53D00FFC377", 4).setCanChange('=',2,2,5));
        //cell 过放保护
        list.add(new AdvancedBean(getString(ResourceIds.str_cell_uvp), "V", "DDA52600FFDA77", 3).setCanChange('&', 1000));
        //cell 过放恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_cell_uvp_release), "V", "DDA52700FFD977", 3).setCanChange('\'', 1000));
        //cell 过放恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_cell_uvp_release_delay), "S", "DDA53D00FFC377", 5).setCanChange('=',5,2,5));
        //pack 过充保护
        list.add(new AdvancedBean(getString(ResourceIds.str_pack_ovp), "V", "DDA52000FFE077", 2).setCanChange(' ', 100));
        //pack 过充恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_pack_ovp_release), "V", "DDA52100FFDF77", 2).setCanChange('!', 100));
        //pack 过充恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_pack_ovp_release_delay), "S", "DDA53C00FFC477", 5).setCanChange('<',8,8,11));
        //pack 过放保护
        list.add(new AdvancedBean(getString(ResourceIds.str_pack_upv), "V", "DDA52200FFDE77", 2).setCanChange('"', 100));
        //pack 过放恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_pack_uvp_release), "V", "DDA52300FFDD77", 2).setCanChange('#', 100));
        //pack 过放恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_pack_uvp_release_delay), "S", "DDA53C00FFC477", 4).setCanChange('<',11,8,11));
        //charging 充电过温
        list.add(new AdvancedBean(getString(ResourceIds.str_charging_otp), "℃", "DDA51800FFE877", 6).setCanChange('\30', 10,2731));
        //charging 充电过温恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_charging_otp_release), "℃", "DDA51900FFE777", 6).setCanChange('\31', 10,2731));
        //charging 充电过温恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_charging_otp_release_delay), "S", "DDA53A00FFC677", 5).setCanChange(':',14,14,17));
        //charging 充电低温
        list.add(new AdvancedBean(getString(ResourceIds.str_charging_utp), "℃", "DDA51A00FFE677", 6).setCanChange('\32', 10,2731));
        //charging 充电低温恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_charging_utp_release), "℃", "DDA51B00FFE577", 6).setCanChange('\33', 10,2731));
        //charging 充电低温恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_charging_utp_release_delay), "S", "DDA53A00FFC677", 4).setCanChange(':',17,14,17));
        //discharge 放电过温
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_otp), "℃", "DDA51C00FFE477", 6).setCanChange('\34', 10,2731));
        //discharge 放电过温恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_otp_release), "℃", "DDA51D00FFE377", 6).setCanChange('\35', 10,2731));
        //discharge 放电过温恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_otp_release_delay), "S", "DDA53B00FFC577", 4).setCanChange(';',20,20,23));
        //discharge 放电低温
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_utp), "℃", "DDA51E00FFE277", 6).setCanChange('\36', 10,2731));
        //discharge 放电低温恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_utp_release), "℃", "DDA51F00FFE177", 6).setCanChange('\37', 10,2731));
        //discharge 放电低温恢复延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_utp_release_delay), "S", "DDA53B00FFC577", 5).setCanChange(';',23,20,23));
        //charge 充电过流
        list.add(new AdvancedBean(getString(ResourceIds.str_charge_ocp), "A", "DDA52800FFD877", 7).setCanChange('(', 100));
        //charge 充电过流恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_charge_ocp_release), "S", "DDA53E00FFC277", 5).setCanChange('>',25,25,26));
        //charge 充电过流延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_charge_ocp_release_delay), "S", "DDA53E00FFC277", 8).setCanChange('>',26,25,26));
        //discharge 放电过流
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_ocp), "A", "DDA52900FFD777", 7).setCanChange(')', 100));
        //discharge 放电过流恢复
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_ocp_release), "S", "DDA53F00FFC177", 5).setCanChange('?',28,28,29));
        //discharge 放电过流延迟
        list.add(new AdvancedBean(getString(ResourceIds.str_discharge_ocp_release_delay), "S", "DDA53F00FFC177", 8).setCanChange('?',29,28,29));
        //采样电阻
        list.add(new AdvancedBean(getString(ResourceIds.str_sense_resistance), "mR", "DDA52C00FFD477", 1).setCanChange(',', 10));
        //硬件保护
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_ocp), "A", "DDA53800FFC877", 10).setCanChange('8',1));
        // Together with the row above, rows 31 to 34 share command '8' and one read frame, and
        // applyCommand writes the new frame into all four.
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_ocp_delay), "mS", "DDA53800FFC877", 11).setCanChange('8',2));
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_scp), "A", "DDA53800FFC877", 12).setCanChange('8',3));
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_scp_delay), "uS", "DDA53800FFC877", 13).setCanChange('8',4));
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_cell_ovp), "V", "DDA53600FFCA77", 3).setCanChange('6',1000));
        // Rows 36, 38 and 39 share command '9' and one read frame. The '6' and '7' rows at 35 and
        // 37 sit between them, which is why applyCommand lists 36, 38 and 39.
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_cell_ovp_delay), "S", "DDA53900FFC777", 14).setCanChange('9',5));
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_cell_uvp), "V", "DDA53700FFC977", 3).setCanChange('7',1000));
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_cell_uvp_Delay), "S", "DDA53900FFC777", 15).setCanChange('9',6));
        list.add(new AdvancedBean(getString(ResourceIds.str_hardware_scp_release_delay), "S", "DDA53900FFC777", 16).setCanChange('9',7));
        //开启均衡的条件
        list.add(new AdvancedBean(getString(ResourceIds.str_balance_turn_on_voltage), "V", "DDA52A00FFD677", 3).setCanChange('*',1000));
        //均衡精度
        list.add(new AdvancedBean(getString(ResourceIds.str_balancing_precision), "V", "DDA52B00FFD577", 3).setCanChange('+',1000));
        //繼電器動作時間
        list.add(new AdvancedBean(getString(ResourceIds.fet_ctrl_time), "S", "DDA53000FFD077", 0));

        //容量
        AdvancedBean nominalCapacity = new AdvancedBean(getString(ResourceIds.str_nominal_capacity), "AH", "DDA51000FFF077", 2);
        nominalCapacity.setCanChange('\20', 100);
        list.add(nominalCapacity);
        AdvancedBean cycleCapacity = new AdvancedBean(getString(ResourceIds.str_cycle_capacity), "AH", "DDA51100FFEF77", 2);
        cycleCapacity.setCanChange('\21', 100);
        list.add(cycleCapacity);
        AdvancedBean fullVoltage = new AdvancedBean(getString(ResourceIds.str_cell_full_voltage), "V", "DDA51200FFEE77", 3);
        fullVoltage.setCanChange('\22', 1000);
        list.add(fullVoltage);
        AdvancedBean emptyVoltage = new AdvancedBean(getString(ResourceIds.str_cell_empty_voltage), "V", "DDA51300FFED77", 3);
        emptyVoltage.setCanChange('\23', 1000);
        list.add(emptyVoltage);

        // Racepow builds leave out these four rows, so every row after them sits four positions
        // earlier. None of the fixed positions used elsewhere are affected, since they all come
        // before this block.
        if (!"Racepow".equals(AppConfig.getChannel())){
            AdvancedBean f80 = new AdvancedBean(getString(ResourceIds.voltage_cap80), "V", "DDA53200FFCE77", 3);
            f80.setCanChange('2', 1000);
            list.add(f80);
            AdvancedBean f60 = new AdvancedBean(getString(ResourceIds.voltage_cap60), "V", "DDA53300FFCD77", 3);
            f60.setCanChange('3', 1000);
            list.add(f60);
            AdvancedBean f40 = new AdvancedBean(getString(ResourceIds.voltage_cap40), "V", "DDA53400FFCC77", 3);
            f40.setCanChange('4', 1000);
            list.add(f40);
            AdvancedBean f20 = new AdvancedBean(getString(ResourceIds.voltage_cap20), "V", "DDA53500FFCB77", 3);
            f20.setCanChange('5', 1000);
            list.add(f20);
        }
        AdvancedBean dischargeRate = new AdvancedBean(getString(ResourceIds.discharging_rate), "%", "DDA51400FFEC77", 1);
        dischargeRate.setCanChange('\24', 10);
        list.add(dischargeRate);

        // Like the relay time row, these last two rows are built without setCanChange.
        list.add(new AdvancedBean(getString(ResourceIds.str_number_of_cells), "", "DDA52F00FFD177", 0));
        list.add(new AdvancedBean(getString(ResourceIds.cycle_count), "", "DDA51700FFE977", 0));

        return list;
    }

    /**
     * Needs view to be inflated first. It builds the list and queues the reads before the progress
     * dialog opens.
     */
    private void initViews() {
        titleView = view.findViewById(IdRes.id_advanced_setting_title);
        recyclerView = view.findViewById(IdRes.id_advanced_setting_recy);
        titleView.setVisibility(View.GONE);
        initRecycler();

        // The progress dialog opens after the reads are queued and is closed by onMessage at the
        // last row, or when the view is destroyed.
        progressDialog = ProDialog.createAndShow(context);
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog in case the reply for the last row never arrived.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Appends to the list the adapter already holds, so the adapter sees the rows without being
     * given a new list. Each row is then logged.
     */
    private void loadItems() {
        beans.addAll(buildItems(context));

        for (AdvancedBean bean : beans) {
            LogUtil.logError(bean.toString());
        }
    }
}
