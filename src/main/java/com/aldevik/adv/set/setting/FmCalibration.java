/*
 * Edits device parameters over the connection: the device name, three capacity values, two
 * thresholds and an FCC switch, plus fixed multi-frame command sequences. Each click goes through
 * onClick to a writer that reads an input, builds a frame and queues WriteBeans on DeviceManager
 * ahead of other writes. Replies come back as EventMessages whose codes match the msg fields or
 * ResponseCodes. onMessage then fills an input, shows a toast, sets the switch or dismisses the
 * loading view. The capacity beans exist only after requestParams runs, 3.3 seconds after
 * initViews, so writeField sends nothing before then.
 */
package com.aldevik.adv.set.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.AdvancedBean;
import com.ixreno.lib_base.bean.KeyValueBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.view.LibBaseFm;
import com.ixreno.lib_base.view.widget.SwitchView;

import app.adv.setting.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.adv.setting.resources.params.LeftParams;
import app.adv.setting.resources.params.ResponseCodes;
import app.core.AppConfig;
import app.event.EventMessage;
import app.util.CommandFrameBuilder;
import app.util.HexCodec;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;
import app.util.ToastUtil;
import app.battery.protocol.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class FmCalibration extends LibBaseFm implements View.OnClickListener {

    public EditText nameInput, nominalPowerInput, cyclePowerInput, overChargeInput, overDischargeInput, fullCapacityInput;
    public TextView saveNameButton, saveNominalButton, saveCycleButton, saveOverChargeButton, saveOverDischargeButton, releaseChargeButton, releaseMosButton, releaseMos2Button;

    /**
     * Parameter holders, all null until requestParams builds them; each takes a read frame there
     * and later receives the device reply through setData, which getResult turns into the text
     * shown in its input.
     */
    public AdvancedBean nominalPower, cyclePower, overChargeCurrent, overDischargeCurrent, fullCapacity;
    public SwitchView fccSwitch;
    public LinearLayout cycleCapacityGroup, chargeGroup;
    public RelativeLayout fccGroup;

    public LeftParams dataParser;
    public Handler handler = new Handler();

    /**
     * Codes attached to queued WriteBeans; onMessage compares each reply's code with these to pick
     * the input it fills, and msgToast marks write frames whose reply text is shown as a toast.
     */
    public int msgNominalPower = 0x0303;
    public int msgCyclePower = 0x0304;
    public int msgOverCharge = 0x0305;
    public int msgOverDischarge = 0x0306;
    public int msgFullCapacity = 0x0312;
    public int msgToast = 0x0307;

    public static FmCalibration newInstance() {
        return new FmCalibration();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Writes the over-charge threshold when type is 4 and the over-discharge threshold for any
     * other type. The parsed input is integer-divided by 10, so 350 and 355 both become 35, and it
     * is sent with command character 0xAE or 0xAF and number 1.
     */
    public final void writeThreshold(int type) {
        int value;
        String command;
        if (type == 4) {
            String input = overChargeInput.getText().toString().trim();
            MiscUtil.hideKeyboard(context, overChargeInput);
            value = NumberParser.parseIntLocalized(input);
            // The threshold is written in units of ten
            command = CommandFrameBuilder.changeParameter((char) 0xAE, 1, String.valueOf(value / 10));
        } else {
            String input = overDischargeInput.getText().toString().trim();
            MiscUtil.hideKeyboard(context, overDischargeInput);
            value = NumberParser.parseIntLocalized(input);
            command = CommandFrameBuilder.changeParameter((char) 0xAF, 1, String.valueOf(value / 10));
        }

        // The write frame is queued between two fixed frames in this order; only the middle frame
        // carries a code that onMessage handles (msgToast).
        DeviceManager.prependWriteBeans(
                new WriteBean("DD5A00025678FF3077", -1),
                new WriteBean(command, msgToast),
                new WriteBean("DD5A01022828FFAD77", -1)
        );
    }

    /**
     * Writes item 7 of the last left-state reply held in dataParser, then re-reads left and right
     * state so onMessage can set fccSwitch from what the device reports.
     */
    public final void sendFccState() {
        dataParser.select(7);
        String raw = dataParser.getRaw();
        // The bit string is reversed before conversion to hex, so its last character becomes the
        // leading bit; the hex is passed through padLeft with width 2 and prefixed with "00" to
        // form the payload bytes.
        String reversed = new StringBuilder(raw).reverse().toString();
        LogUtil.logError("set-right->1-parameter->" + reversed);
        String value = NumberUtil.binaryToHex(reversed);
        String command = CommandFrameBuilder.buildSecondaryFrame('-',
                HexCodec.hexToBytes("00" + MiscUtil.padLeft(value, 2)));
        LogUtil.logError("set-right->1-write->" + command);

        showLoading();
        List<WriteBean> writeBeans = new ArrayList<>();
        writeBeans.add(new WriteBean(command, -1));
        // The two state reads are queued after the write, so the switch follows the device's
        // stored value rather than the tap.
        writeBeans.add(new WriteBean("DDA52D00FFD377", ResponseCodes.GET_LEFT_STATE));
        writeBeans.add(new WriteBean("DDA52E00FFD277", ResponseCodes.GET_RIGHT_STATE));
        DeviceManager.prependWrites(writeBeans);
    }

    /**
     * Sends the name field as raw bytes in the platform default charset, framed by buildFrame and
     * tagged 0x0211; if building the frame throws, the loading view is dismissed and nothing is
     * queued.
     */
    public void writeName() {
        showLoadingWithMessage("");
        String name = nameInput.getText().toString();
        MiscUtil.hideKeyboard(context, nameInput);
        try {
            String command = CommandFrameBuilder.buildFrame(name.getBytes());
            DeviceManager.prependWriteBeans(new WriteBean(command, 0x0211));
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Sends nothing before requestParams has built the parameter beans. Types other than 2, 3 and
     * 6 leave the command empty, but the three-frame sequence is still queued.
     */
    public final void writeField(int type) {
        if (nominalPower == null) {
            return;
        }
        // Each branch reads its own input and takes the cmd and number stored in the matching bean
        // by setCanChange.
        String command = "";
        if (type == 2) {
            String input = nominalPowerInput.getText().toString().trim();
            command = CommandFrameBuilder.changeParameter(nominalPower.getCmd(), nominalPower.getNumber(), input);
            MiscUtil.hideKeyboard(context, nominalPowerInput);
        } else if (type == 3) {
            String input = cyclePowerInput.getText().toString().trim();
            command = CommandFrameBuilder.changeParameter(cyclePower.getCmd(), cyclePower.getNumber(), input);
            MiscUtil.hideKeyboard(context, cyclePowerInput);
        } else if (type == 6) {
            String input = fullCapacityInput.getText().toString().trim();
            command = CommandFrameBuilder.changeParameter(fullCapacity.getCmd(), fullCapacity.getNumber(), input);
            MiscUtil.hideKeyboard(context, fullCapacityInput);
        }

        DeviceManager.prependWriteBeans(
                new WriteBean("DD5A00025678FF3077", -1),
                new WriteBean(command, msgToast),
                new WriteBean("DD5A01022828FFAD77", -1)
        );
    }

    public int getLayoutId() {
        return LayoutRes.fm_calibration;
    }

    /**
     * Binds the views, sends every button and the switch to onClick, applies the channel-specific
     * layout and schedules the parameter read.
     */
    public void initViews() {
        nameInput = view.findViewById(IdRes.id_change_ed_1);
        nominalPowerInput = view.findViewById(IdRes.id_change_ed_2);
        cyclePowerInput = view.findViewById(IdRes.id_change_ed_3);
        overChargeInput = view.findViewById(IdRes.id_change_ed_4);
        overDischargeInput = view.findViewById(IdRes.id_change_ed_5);
        fullCapacityInput = view.findViewById(IdRes.id_change_ed_6);

        saveNameButton = view.findViewById(IdRes.id_change_but_1);
        saveNominalButton = view.findViewById(IdRes.id_change_but_2);
        saveCycleButton = view.findViewById(IdRes.id_change_but_3);
        saveOverChargeButton = view.findViewById(IdRes.id_change_but_4);
        saveOverDischargeButton = view.findViewById(IdRes.id_change_but_5);
        // The sixth save button is kept only as a local; onClick still recognises it by its id.
        TextView saveFullCapacityButton = view.findViewById(IdRes.id_change_but_6);
        releaseChargeButton = view.findViewById(IdRes.id_charge_but_release);
        releaseMosButton = view.findViewById(IdRes.id_release_mos);
        releaseMos2Button = view.findViewById(IdRes.id_release_mos2);

        cycleCapacityGroup = view.findViewById(IdRes.id_change_cycle_capacity);
        chargeGroup = view.findViewById(IdRes.id_change_charge_group);
        fccGroup = view.findViewById(IdRes.id_fcc_group);
        fccSwitch = view.findViewById(IdRes.id_fcc_state);
        fccSwitch.setImg(DrawableRes.img_ble_kg_off, DrawableRes.img_ble_kg_on);
        fccSwitch.setOnClickListener(this);

        // On the ALLIED channel the cycle capacity and charge groups are hidden and the FCC group
        // is shown; any other channel keeps the layout's own visibility.
        if ("ALLIED".equals(AppConfig.getChannel())) {
            cycleCapacityGroup.setVisibility(View.GONE);
            chargeGroup.setVisibility(View.GONE);
            fccGroup.setVisibility(View.VISIBLE);
        }

        saveNameButton.setOnClickListener(this);
        saveNominalButton.setOnClickListener(this);
        saveCycleButton.setOnClickListener(this);
        saveOverChargeButton.setOnClickListener(this);
        saveOverDischargeButton.setOnClickListener(this);
        saveFullCapacityButton.setOnClickListener(this);
        releaseChargeButton.setOnClickListener(this);
        releaseMosButton.setOnClickListener(this);
        releaseMos2Button.setOnClickListener(this);

        // The name field starts with the connected device's name when one is connected and is
        // otherwise left as inflated.
        if (DeviceManager.getConnectedBean() != null) {
            nameInput.setText(DeviceManager.getConnectedBean().getName());
        }
        // The parameter read is delayed by 3.3 seconds, and dropped if the view is destroyed first.
        // Until requestParams runs, the AdvancedBean fields are null, so writeField sends nothing.
        handler.postDelayed(() -> requestParams(), 3300);
    }

    /**
     * Builds the five parameter beans and queues reads for nominal, cycle and full capacity in
     * that order, each tagged with the code onMessage uses to route its reply.
     */
    public void requestParams() {
        nominalPower = new AdvancedBean(getString(ResourceIds.nominal_power), "AH", "DDA51000FFF077", 2);
        // setCanChange stores the command character and number that writeField later passes to
        // changeParameter.
        nominalPower.setCanChange((char) 0x10, 100);
        cyclePower = new AdvancedBean(getString(ResourceIds.cycle_power), "AH", "DDA51100FFEF77", 2);
        cyclePower.setCanChange((char) 0x11, 100);
        overChargeCurrent = new AdvancedBean(getString(ResourceIds.over_charge_current), "A", "DDA52800FFD877", 7);
        overDischargeCurrent = new AdvancedBean(getString(ResourceIds.over_dis_current), "A", "DDA52900FFD777", 7);
        fullCapacity = new AdvancedBean(getString(ResourceIds.str_full_capacity), "AH", "DDA5AB00FF5577", 2);
        fullCapacity.setCanChange((char) 0xAB, 100);

        DeviceManager.prependWriteBeans(
                new WriteBean(nominalPower.getWrite(), msgNominalPower),
                new WriteBean(cyclePower.getWrite(), msgCyclePower),
                new WriteBean(fullCapacity.getWrite(), msgFullCapacity)
        );
    }

    /**
     * Shows loading and queues four fixed frames; the last is a read tagged 263, and onMessage
     * dismisses the loading view when that reply arrives.
     */
    public final void releaseMos() {
        showLoading();
        DeviceManager.prependWriteBeans(
                new WriteBean("DD5A00025678FF3077", -1),
                new WriteBean("DD5A0A020300FFF177", -1),
                new WriteBean("DD5A01022828FFAD77", -1),
                new WriteBean("DDA50300FFFD77", 263)
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.id_change_but_1) {
            writeName();
        } else if (id == IdRes.id_change_but_2) {
            writeField(2);
        } else if (id == IdRes.id_change_but_3) {
            writeField(3);
        } else if (id == IdRes.id_change_but_4) {
            writeThreshold(4);
        } else if (id == IdRes.id_change_but_5) {
            writeThreshold(5);
        } else if (id == IdRes.id_change_but_6) {
            writeField(6);
        } else if (id == IdRes.id_charge_but_release) {
            resetProtection();
        } else if (id == IdRes.id_fcc_state) {
            sendFccState();
        } else if (id == IdRes.id_release_mos) {
            releaseMos();
        } else if (id == IdRes.id_release_mos2) {
            releaseMos2();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container; dataParser is created after initViews, before any reply can reach it.
        view = inflater.inflate(getLayoutId(), null);
        initViews();
        dataParser = new LeftParams();
        return view;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onMessage(EventMessage msg) {
        super.onMessage(msg);
        if (msg.getCode() == 517) {
            getActivity().finish();
        } else {
            if (msg.getCode() == msgNominalPower) {
                nominalPower.setData((String) msg.getData());
                nominalPowerInput.setText(nominalPower.getResult());
            } else if (msg.getCode() == msgCyclePower) {
                cyclePower.setData((String) msg.getData());
                cyclePowerInput.setText(cyclePower.getResult());
            } else if (msg.getCode() == msgOverCharge) {
                overChargeCurrent.setData((String) msg.getData());
                overChargeInput.setText(overChargeCurrent.getResult());
            } else if (msg.getCode() == msgOverDischarge) {
                overDischargeCurrent.setData((String) msg.getData());
                overDischargeInput.setText(overDischargeCurrent.getResult());
            } else if (msg.getCode() == msgFullCapacity) {
                fullCapacity.setData((String) msg.getData());
                fullCapacityInput.setText(fullCapacity.getResult());
            } else if (msg.getCode() == msgToast) {
                ToastUtil.showMessage(context, (String) msg.getData());
            } else if (msg.getCode() == 263) {
                dismissLoading();
            } else if (msg.getCode() == ResponseCodes.GET_LEFT_STATE) {
                // The left-state reply is kept in dataParser so a later sendFccState starts from
                // the latest device state; the switch is on only when item 7 reads "1".
                dataParser.setRaw((String) msg.getData());
                KeyValueBean bean = dataParser.getItem(context, 7);
                fccSwitch.setChecked("1".equals(bean.getValue()));
            }
        }
    }

    /**
     * Same four-frame shape as releaseMos, differing only in the second frame, and ending with the
     * same 263-tagged read.
     */
    public final void releaseMos2() {
        showLoading();
        DeviceManager.prependWriteBeans(
                new WriteBean("DD5A00025678FF3077", -1),
                new WriteBean("DD5A0E028118FF5777", -1),
                new WriteBean("DD5A01022828FFAD77", -1),
                new WriteBean("DDA50300FFFD77", 263)
        );
    }

    /**
     * Shows loading and queues nine fixed frames, the last being the 263-tagged read whose reply
     * dismisses the loading view.
     */
    public final void resetProtection() {
        showLoading();
        DeviceManager.prependWriteBeans(
                new WriteBean("DD5A00025678FF3077", -1),
                new WriteBean("DD5A00025678FF3077", -1),
                new WriteBean("DD5A1A020A79FF6177", -1),
                new WriteBean("DD5A1B020AABFF2E77", -1),
                new WriteBean("DD5A1E0209E3FEF477", -1),
                new WriteBean("DD5A1F020A15FFC077", -1),
                new WriteBean("DD5A01020000FFFD77", -1),
                new WriteBean("DD5A01022828FFAD77", -1),
                new WriteBean("DDA50300FFFD77", 263)
        );
    }
}
