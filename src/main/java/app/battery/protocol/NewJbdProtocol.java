/*
 * Assembles fragmented BLE notifications from a battery into complete frames and turns each frame
 * into cached beans and app events. handleNotify stores a chunk starting with 0xDD as a new frame
 * and appends later chunks to it. Once the frame has the length its header announces and ends with
 * 0x77, it is passed as hex to dispatch. dispatch branches on the frame's second byte: detail,
 * cell-voltage and protection replies update the fields and BatteryStore, and anything else is
 * posted as an event under the caller's msgType. Min/max cell voltages are filled into the detail
 * only after a voltage reply has been handled.
 */
package app.battery.protocol;

import android.text.TextUtils;

import com.ixreno.lib_base.bean.BatteryBaoHuBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.ProtectListBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.core.StringResourceIds;
import app.event.EventMessage;
import app.remotelog.RemoteLogger;
import app.util.EventBusHelper;
import app.util.HexCodec;
import app.util.LogUtil;
import app.util.MiscUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 处理 NewJBD 协议
 */
public class NewJbdProtocol implements BleProtocol {

    /**
     * Bytes of the frame being assembled. It is replaced whenever a chunk starting with 0xDD
     * arrives and grows with each later chunk.
     */
    public byte[] buffer;
    /**
     * Total frame size, taken from the fourth byte of the start chunk plus 7. A frame counts as
     * complete only when the buffer length matches it exactly.
     */
    public int expectedLength = 0;
    /**
     * Last parsed results, kept between frames. dispatch reads voltage when it builds detail.
     */
    public ProtectListBean protectList;
    public BatteryDetailBean detail;
    public BatteryBaoHuBean baoHu;
    public BatteryVoltageBean voltage;

    @Override
    public String getProtocolType() {
        return "NewJBD";
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> writeList = new ArrayList<>();
        // Queued in this fixed order, with the first entry sent again after the second. Replies
        // are matched in dispatch by their content, not by their position in this list.
        writeList.add(new WriteBean("DDA50300FFFD77", 263));
        writeList.add(new WriteBean("DDA50400FFFC77", 264));
        writeList.add(new WriteBean("DDA50300FFFD77", 263));
        writeList.add(new WriteBean("DDA5AA00FF5677", 275));
        return writeList;
    }

    @Override
    public boolean handleNotify(int msgType, byte[] bytes) {
        try{
            if (bytes[0] == (byte) 0xDD){ //这个要分段
                // E.g. a fourth byte of 0x1B (27) gives an expected frame of 34 bytes.
                expectedLength = (bytes[3] & 0xFF) + 7;
                buffer = bytes;
            }else{
                // A continuation chunk is appended by growing a copy of the buffer and copying the
                // new bytes onto its end.
                if (buffer != null){
                    int oldLength = buffer.length;
                    buffer = Arrays.copyOf(buffer, oldLength + bytes.length);
                    System.arraycopy(bytes, 0, buffer, oldLength, bytes.length);
                }
            }
            // All three checks must pass, and returning false tells the caller the frame is still
            // partial. Any exception, including one thrown inside dispatch, is caught and the
            // method then returns true.
            if ((byte) 0xDD == buffer[0] && (byte) 0x77 == buffer[buffer.length - 1] && buffer.length == expectedLength){
                RemoteLogger.collectLog("--->广播-->接收数据-结束-> " + HexCodec.bytesToHex(buffer));
                dispatch(msgType, HexCodec.bytesToHex(buffer));
            } else {
                // 数据包尚未接收完整
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns 1 only when the single character at index is "1"; any other character gives 0.
     */
    public final int parseBit(String str, int index) {
        String substring = MiscUtil.substringByLength(str, index, 1);
        if ("1".equals(substring)) {
            return 1;
        } else {
            return 0;
        }
    }

    public void dispatch(int msgType, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Hex characters 2-3 are the frame's second byte, which selects the branch.
        String substring = msg.substring(2, 4).toUpperCase();
        if ("03".equals(substring)) {
            detail = BatteryDetailBean.getBatteryDetailBean(msg);
            detail.setMac(DeviceManager.getConnectedMac());
            if (DeviceManager.getConnectedBean() != null){
                detail.setName(DeviceManager.getConnectedBean().getName());
            }
            LogUtil.logError("KIJO --> mDetail -- 1 --> ");
            // For a detail reply handled before any voltage reply, voltage is null and the min/max
            // voltages stay unset.
            if (voltage != null) {
                LogUtil.logError("KIJO --> mDetail -- 2 --> ");
                detail.setMaxAndMinVoltage(voltage.getList());
            }
            try {
                handleProtection(detail.getProtectionOfState());
                protectList = ProtectListBean.get(detail.getName(), detail.getMac(), detail.getProtectionOfState());
                EventBusHelper.postEvent(new EventMessage<>(276, protectList));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These run even if the block above threw, and then store whatever protectList held
            // before.
            BatteryStore.setProtectList(protectList);
            BatteryStore.setBatteryDetail(detail);
        }else if ("04".equals(substring)) {
            voltage = BatteryVoltageBean.getBatteryVoltageBean(msg);
            BatteryStore.setBatteryVoltage(voltage);
        }else if ("AA".equals(substring)) {
            baoHu = BatteryBaoHuBean.getBLEBH(msg);
            BatteryStore.setBatteryBaoHu(baoHu);
        }else{
            EventBusHelper.postEvent(new EventMessage<>(msgType, msg));
        }
    }

    public final void handleProtection(String msg){
        ProtectionBean protectionBean = new ProtectionBean();
        // The state string is padded to 12 characters and reversed, so index 0 reads its last
        // character. E.g. "000000000101" reversed is "101000000000", which gives 1 for items 0 and
        // 2 and 0 for the rest.
        String padded = MiscUtil.padLeft(msg, 12);
        String reversed = new StringBuilder(padded).reverse().toString();

        // Eleven flags, positions 0 to 10, each paired with its long and short text resource.
        // Position 11 of the padded string is never read.
        protectionBean.addItem(parseBit(reversed, 0), StringResourceIds.str_baohu_0,StringResourceIds.str_baohu_0_short);
        protectionBean.addItem(parseBit(reversed, 1), StringResourceIds.str_baohu_1,StringResourceIds.str_baohu_1_short);
        protectionBean.addItem(parseBit(reversed, 2), StringResourceIds.str_baohu_2,StringResourceIds.str_baohu_2_short);
        protectionBean.addItem(parseBit(reversed, 3), StringResourceIds.str_baohu_3,StringResourceIds.str_baohu_3_short);
        protectionBean.addItem(parseBit(reversed, 4), StringResourceIds.str_baohu_4,StringResourceIds.str_baohu_4_short);
        protectionBean.addItem(parseBit(reversed, 5), StringResourceIds.str_baohu_5,StringResourceIds.str_baohu_5_short);
        protectionBean.addItem(parseBit(reversed, 6), StringResourceIds.str_baohu_6,StringResourceIds.str_baohu_6_short);
        protectionBean.addItem(parseBit(reversed, 7), StringResourceIds.str_baohu_7,StringResourceIds.str_baohu_7_short);
        protectionBean.addItem(parseBit(reversed, 8), StringResourceIds.str_baohu_8,StringResourceIds.str_baohu_8_short);
        protectionBean.addItem(parseBit(reversed, 9), StringResourceIds.str_baohu_9,StringResourceIds.str_baohu_9_short);
        protectionBean.addItem(parseBit(reversed, 10), StringResourceIds.str_baohu_10,StringResourceIds.str_baohu_10_short);

        BatteryStore.assignProtectionHistory(protectionBean);
    }

}
