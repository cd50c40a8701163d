/*
 * Reassembles battery notification fragments into whole frames and decodes them into beans, events
 * and BatteryStore state. handleNotify collects fragments in the shared bytes buffer. When a
 * fragment starting with 7f10 arrives, it first hands the buffered frame to dispatchData and then
 * starts a new buffer, so each frame is decoded only when the next one begins. dispatchData reads
 * the id byte at hex offset 8 and sends 12 to parseBatteryVoltage, 11 to parseBatteryDetail, and
 * anything else to the event bus. The detail parser passes its status bytes to both postErrorList
 * and parseProtection, which map the same bits to the same protection strings. The voltage parser
 * stores balance states only once a detail bean exists in BatteryStore.
 */
package app.battery.protocol;

import android.text.TextUtils;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryErrorBean;
import com.ixreno.lib_base.bean.BatteryErrorListBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.core.StringResourceIds;
import app.event.EventMessage;
import app.remotelog.RemoteLogger;
import app.util.EventBusHelper;
import app.util.HexCodec;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BW 电池协议解析器
 *
 * <p>通知数据逐段拼接；收到以 {@code 7f10} 开头的新帧时解析此前拼好的一帧：
 * 帧 id=0x12 → 电芯电压，id=0x11 → 电池信息，其它 → 透传；
 * 其中状态字节经 {@link #postErrorList} 翻译为告警列表，协议名为 {@code BW}。
 */
public class BwBatteryParser implements BleProtocol {

    /**
     * Buffer for the frame being assembled: null until the first 7f10 fragment, then replaced at
     * each header and grown by each continuation fragment.
     */
    public byte[] bytes;

    /**
     * Always returns false after buffering. A completed frame is dispatched from here only when
     * the following frame's header arrives.
     */
    @Override
    public boolean handleNotify(int eventCode, byte[] value) {
        String hexString = HexCodec.bytesToHex(value);
        RemoteLogger.collectLog("BW---->02-" + hexString);

        // A 7f10 prefix marks a new frame, so whatever was buffered up to now is one complete
        // frame and is decoded before the buffer is replaced.
        if (hexString.toLowerCase().startsWith("7f10")) {
            String hexData = HexCodec.bytesToHex(bytes);
            dispatchData(eventCode, hexData);

            // Must run after dispatchData, because its passthrough branch re-reads this field and
            // must still see the finished frame, not the new header fragment.
            bytes = value;
        } else {
            // Fragments that arrive before any 7f10 header are dropped, since there is no frame to
            // append them to.
            if (bytes != null) {
                int length = bytes.length;
                // Grows the field into a new array of old plus new length. The arraycopy then
                // writes into that new array, because bytes now names the field. Example: 20
                // buffered bytes plus a 12-byte fragment give 32 bytes, with the fragment at index
                // 20.
                this.bytes = Arrays.copyOf(bytes, value.length + length);
                System.arraycopy(value, 0, bytes, length, value.length);

            }
        }

        return false;
    }

    @Override
    public String getProtocolType() {
        return "BW";
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> writeBeanList = new ArrayList<>();

        RemoteLogger.collectLog("GOLD -- 百维 -getWrite->");

        // The fifth byte of each request (11 or 12) equals the id that dispatchData uses to pick a
        // parser for the reply.
        writeBeanList.add(new WriteBean("7F1002061158", 16386));

        writeBeanList.add(new WriteBean("7F1002061257", 16385));

        return writeBeanList;
    }

    /**
     * 电池电压
     * hexString
     */
    public BatteryVoltageBean parseBatteryVoltage(String hexString) {
        LogUtil.logError("BleConnect3---> BatteryVoltageBean--> " + hexString);
        if (TextUtils.isEmpty(hexString) || hexString.length() <= 12) {
            return null;
        }
        // Layout in hex characters: an 11-byte header (22 chars), a 1-byte cell count N, N
        // two-byte little-endian cell readings, then N/4 hex chars of balance bits. 24 chars is
        // the minimum that reaches the count byte.
        if (hexString.length() < 24) {
            return null;
        }
        BatteryVoltageBean bean = new BatteryVoltageBean();
        hexString = hexString.substring(22);
        int lengthOfVolt = (int) NumberUtil.hexToLong(hexString.substring(0, 2));
        hexString = hexString.substring(2);
        // Makes sure the N*4 voltage chars and N/4 balance chars are present. Example: N=16 needs
        // 64 + 4 = 68 chars after the count byte.
        if (lengthOfVolt < 0 || (long) lengthOfVolt * 4 + lengthOfVolt / 4 > hexString.length()) {
            return null;
        }

        String voltageList = hexString.substring(0, lengthOfVolt * 4);
        bean.getList().clear();
        int length = voltageList.length() / 4;
        for (int i = 0; i < length; i++) {
            int start = i * 4;
            String cellHex = voltageList.substring(start, start + 4);
            cellHex = swapByteOrder(cellHex);
            // Each reading is in millivolts after the byte swap. Example: E40C swaps to 0CE4 =
            // 3300, which is stored as 3.3.
            double voltage = NumberUtil.hexToLong(cellHex);
            bean.getList().add(voltage / 1000 + "");
        }
        hexString = hexString.substring(lengthOfVolt * 4);
        // One bit per cell, so N/4 hex digits. Example: 16 cells use 4 hex chars, or 2 bytes.
        String balanceHex = hexString.substring(0, lengthOfVolt / 4);
        // Balance states go onto the previously stored detail bean. If no 0x11 frame has been
        // parsed yet, they are discarded.
        if (BatteryStore.getBatteryDetail() != null) {
            BatteryStore.getBatteryDetail().setBalanceStates(parseBalanceStates(balanceHex));
        }

        return bean;
    }

    /**
     * 均衡状态：各字节转为 8 位二进制拼接后整体反转，逐位转为布尔数组
     **/
    public static boolean[] parseBalanceStates(String hexString) {
        // Turns hex into flags, where index i is bit i counted from the least significant end of
        // the whole string read as one big-endian number. Example: 0102 yields true only at
        // indices 1 and 8. A trailing odd hex char is ignored, and empty input gives an empty
        // array.
        StringBuffer sb = new StringBuffer();
        int length = hexString.length() / 2;
        for (int i = 0; i < length; i++) {
            int start = i * 2;
            String byteHex = hexString.substring(start, start + 2);
            String bits = NumberUtil.hexToBinary(byteHex);
            // Left-pads so every byte contributes exactly 8 bits. Without this, leading zeros
            // would be lost and later bits would shift position.
            while (bits.length() < 8) {
                bits = "0" + bits;
            }
            sb.append(bits);
        }
        String allBits = sb.toString();
        char[] chars = new StringBuilder(allBits).reverse().toString().toCharArray();
        boolean[] resultArray = new boolean[chars.length];
        for (int i = 0; i < chars.length; i++) {
            String index = String.valueOf(chars[i]);
            if ("1".equals(index)) {
                resultArray[i] = true;
            } else {
                resultArray[i] = false;
            }
        }
        return resultArray;
    }


    /**
     * 电池信息
     */
    public BatteryDetailBean parseBatteryDetail(String hexString) {
        LogUtil.logError("BleConnect3---> BatteryDetailBean--> " + hexString);
        if (TextUtils.isEmpty(hexString) || hexString.length() <= 12) {
            return null;
        }
        // 52 hex chars is exactly what is read below: 10 header, 8 status, four 4-char
        // voltage/current fields, two 2-char temperatures, three 4-char counters, and 2 for the
        // flags byte.
        if (hexString.length() < 52) {
            return null;
        }
        BatteryDetailBean detailBean = new BatteryDetailBean();

        // Skips the 5 header bytes, including the id byte that dispatchData checked.
        hexString = hexString.substring(10);

        String substring2 = hexString.substring(0, 8);

        // Error
        String statusBits = NumberUtil.hexToBinary(substring2.substring(0, 2));
        while (statusBits.length() < 8) {
            statusBits = "0" + statusBits;
        }
        boolean chargeMosIsOpen = "1".equals(statusBits.substring(2, 3));

        // Only the first 6 of the 8 status chars are read by these two, one byte for each of the
        // three status groups.
        postErrorList(substring2);
        parseProtection(substring2);


        hexString = hexString.substring(8);

        //电流
        String tempStr = hexString.substring(0, 4);
        tempStr = swapByteOrder(tempStr);
        // Two bytes little-endian in tenths of an amp. Example: 0A00 swaps to 000A and gives 1.0.
        float current = NumberUtil.hexToNumber(tempStr) / 10f;
        detailBean.setCurrent(String.valueOf(current));
        hexString = hexString.substring(4);

        //电池电压最大值
        tempStr = hexString.substring(0, 4);
        tempStr = swapByteOrder(tempStr);
        float max = NumberUtil.hexToLong(tempStr) / 100f;
        detailBean.setMaxVoltage(max + "");
        hexString = hexString.substring(4);

        //最小电池电压
        tempStr = hexString.substring(0, 4);
        tempStr = swapByteOrder(tempStr);
        float min = NumberUtil.hexToLong(tempStr) / 100f;
        detailBean.setMinVoltage(min + "");
        hexString = hexString.substring(4);

        //总电压电池
        tempStr = hexString.substring(0, 4);
        tempStr = swapByteOrder(tempStr);
        // Hundredths of a volt, rounded to one decimal. Example: 1414 swaps to 1414 = 5140, giving
        // 51.4.
        String total = NumberUtil.roundToOneDecimal(NumberUtil.hexToLong(tempStr) / 100f) + "";
        detailBean.setTotalVoltage(total);
        hexString = hexString.substring(4);

        // Each temperature sensor is one raw byte with no scaling or offset applied. The first
        // sensor is also reported as the current and maximum temperature.
        float ntc1 = NumberUtil.hexToLong(hexString.substring(0, 2));
        hexString = hexString.substring(2);
        float ntc2 = NumberUtil.hexToLong(hexString.substring(0, 2));
        hexString = hexString.substring(2);

        List<Float> list = new ArrayList<>();
        list.add(ntc1);
        list.add(ntc2);
        detailBean.setListNTC(list);
        detailBean.setTemperatureMax(ntc1 + "");
        detailBean.setTemperature(ntc1 + "");

        // Cycle count is a little-endian 2-byte value turned into a decimal string.
        String cycles = NumberUtil.hexToDecimal(swapByteOrder(hexString.substring(0, 4)));
        detailBean.setCycles(cycles);
        hexString = hexString.substring(4);

        float remaining = NumberUtil.hexToLong(swapByteOrder(hexString.substring(0, 4))) / 10f;
        detailBean.setResidualCapacity(remaining + "");
        hexString = hexString.substring(4);

        float whole = NumberUtil.hexToLong(swapByteOrder(hexString.substring(0, 4))) / 10f;
        detailBean.setStandarCapacity(whole + "");
        hexString = hexString.substring(4);
        // Computed from the two capacities, not read from the frame. Example: 0x0190 (40.0) over
        // 0x0320 (80.0) gives 50. A zero full capacity makes the float quotient Infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0.
        detailBean.setResidualCapacityPercentage((int) (remaining / whole * 100) + "");

        // Only the first byte after the capacities is kept. Its most significant bit is the
        // discharge flag and the next bit is the charge flag.
        hexString = hexString.substring(0, 2);
        hexString = NumberUtil.hexToBinary(hexString);
        while (hexString.length() < 8) {
            hexString = "0" + hexString;
        }
        detailBean.setDisCharge("1".equals(hexString.substring(0, 1)));
        detailBean.setCharge("1".equals(hexString.substring(1, 2)));
        return detailBean;
    }

    /**
     * 保护
     */

    public final int getBit(String hexString, int index) {
        // Returns 1 only when the character at index is 1, and 0 for anything else.
        return "1".equals(MiscUtil.substringByLength(hexString, index, 1)) ? 1 : 0;
    }

    public final void parseProtection(String hexString) {

        // Adds the same 13 items in the same order and with the same bits as postErrorList, but
        // stores them in BatteryStore instead of posting an event.
        ProtectionBean protectionBean = new ProtectionBean();
        try {
            // Status1
            String st1Byte = MiscUtil.padLeft(NumberUtil.hexToBinary(hexString.substring(0, 2)), 8);
            // After reversing, the index passed to getBit equals the bit number counted from the
            // least significant bit: the same bit that postErrorList reads at substring position
            // 7 - index of the unreversed byte.
            String reverseSt1Byte = new StringBuilder(st1Byte).reverse().toString();
            protectionBean.addItem(getBit(reverseSt1Byte, 6), StringResourceIds.str_baohu_9);
            protectionBean.addItem(getBit(reverseSt1Byte, 1), StringResourceIds.str_baohu_8);

            // Status2
            String st2Byte = MiscUtil.padLeft(NumberUtil.hexToBinary(hexString.substring(2, 4)), 8);
            String reverseSt2Byte = new StringBuilder(st2Byte).reverse().toString();
            protectionBean.addItem(getBit(reverseSt2Byte, 7), StringResourceIds.str_baohu_3);
            protectionBean.addItem(getBit(reverseSt2Byte, 6), StringResourceIds.str_baohu_2);
            protectionBean.addItem(getBit(reverseSt2Byte, 5), StringResourceIds.str_baohu_0);
            protectionBean.addItem(getBit(reverseSt2Byte, 4), StringResourceIds.str_baohu_1);
            protectionBean.addItem(getBit(reverseSt2Byte, 1), StringResourceIds.str_baohu_12);
            protectionBean.addItem(getBit(reverseSt2Byte, 0), StringResourceIds.str_baohu_13);

            // Status3
            String st3Byte = MiscUtil.padLeft(NumberUtil.hexToBinary(hexString.substring(4, 6)), 8);
            String reverseSt3Byte = new StringBuilder(st3Byte).reverse().toString();
            protectionBean.addItem(getBit(reverseSt3Byte, 6), StringResourceIds.str_baohu_14);
            protectionBean.addItem(getBit(reverseSt3Byte, 5), StringResourceIds.str_baohu_7);
            protectionBean.addItem(getBit(reverseSt3Byte, 4), StringResourceIds.str_baohu_6);
            protectionBean.addItem(getBit(reverseSt3Byte, 3), StringResourceIds.str_baohu_5);
            protectionBean.addItem(getBit(reverseSt3Byte, 2), StringResourceIds.str_baohu_4);

        } catch (Exception e) {
            e.printStackTrace();
        }
        BatteryStore.assignProtectionHistory(protectionBean);
    }

    /**
     * 触发的保护项
     * 触发的保护项列表
     *
     * @param hexString 状态字节
     */
    public static void postErrorList(String hexString) {
        // Needs at least 6 hex chars and, unlike parseProtection, does not catch the exception if
        // they are missing. Bits are read from the left-padded binary, so substring position p is
        // bit 7 - p. Exactly 13 flags are posted.
        BatteryErrorListBean beanList = new BatteryErrorListBean();
        List<BatteryErrorBean> list = new ArrayList<>();

        //byte0
        String st1Byte = hexString.substring(0, 2);
        String ba1 = NumberUtil.hexToBinary(st1Byte);
        while (ba1.length() < 8) {
            ba1 = "0" + ba1;
        }

        boolean hasSomeError1 = "1".equals(ba1.substring(2, 3));

        boolean charge1 = "1".equals(ba1.substring(1, 2));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_9, charge1));
        boolean discharge1 = "1".equals(ba1.substring(6, 7));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_8, discharge1));


        //byte1
        hexString = hexString.substring(2);
        String st2Byte = hexString.substring(0, 2);
        String ba = NumberUtil.hexToBinary(st2Byte);
        while (ba.length() < 8) {
            ba = "0" + ba;
        }

        boolean byte1Bit7 = "1".equals(ba.substring(0, 1));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_3, byte1Bit7));

        boolean byte1Bit6 = "1".equals(ba.substring(1, 2));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_2, byte1Bit6));

        boolean byte1Bit5 = "1".equals(ba.substring(2, 3));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_0, byte1Bit5));

        boolean byte1Bit4 = "1".equals(ba.substring(3, 4));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_1, byte1Bit4));

        boolean byte1Bit1 = "1".equals(ba.substring(6, 7));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_12, byte1Bit1));

        boolean byte1Bit0 = "1".equals(ba.substring(7, 8));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_13, byte1Bit0));


        //byte2
        hexString = hexString.substring(2);
        String st3Byte = hexString.substring(0, 2);
        String ba3 = NumberUtil.hexToBinary(st3Byte);
        while (ba3.length() < 8) {
            ba3 = "0" + ba3;
        }
        boolean charge3 = "1".equals(ba3.substring(1, 2));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_14, charge3));
        boolean charge4 = "1".equals(ba3.substring(2, 3));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_7, charge4));
        boolean discharge5 = "1".equals(ba3.substring(3, 4));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_6, discharge5));
        boolean charge5 = "1".equals(ba3.substring(4, 5));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_5, charge5));
        boolean discharge4 = "1".equals(ba3.substring(5, 6));
        list.add(new BatteryErrorBean(StringResourceIds.str_baohu_4, discharge4));

        beanList.setList(list);
        // Listeners receive the full list every time, with flags both set and clear, not just the
        // triggered ones.
        EventBusHelper.postEvent(new EventMessage<>(528, beanList));
    }

    /**
     * 统一分发详情解析与透传
     */
    public void dispatchData(int eventCode, String hexData) {
        RemoteLogger.collectLog("GOLD -- 百维 -sendData->" + hexData);
        // Frames of 12 hex chars or fewer are dropped without any event. A null from a parser
        // whose frame is too short is passed to BatteryStore unchanged.
        if (!TextUtils.isEmpty(hexData) && hexData.length() > 12) {
            if (hexData.substring(8, 10).equals("12")) {
                BatteryStore.setBatteryVoltage(parseBatteryVoltage(hexData));
            } else if (hexData.substring(8, 10).equals("11")) {
                BatteryStore.setBatteryDetail(parseBatteryDetail(hexData));
            } else {
                // Passes through the buffered field rather than hexData. The two are the same
                // frame here because handleNotify replaces the field only after this call.
                EventBusHelper.postEvent(new EventMessage<>(eventCode, HexCodec.bytesToHex(bytes)));
            }
        }
    }

    /**
     * 将2字节的16进制字符串高低字节互换
     *
     * @param hexString 4位的16进制字符串
     * @return 交换后的16进制字符串，长度不是2字节时原样返回
     */
    public static String swapByteOrder(String hexString) {
        LogUtil.logError("Battery3DetailBean--> 原数据 --> " + hexString);
        // Example: E40C becomes 0CE4. Input that does not decode to exactly 2 bytes comes back
        // unchanged.
        byte[] bytes = HexCodec.hexToBytes(hexString);
        if (bytes.length != 2) {
            return hexString;
        }
        byte[] swap = new byte[2];
        swap[0] = bytes[1];
        swap[1] = bytes[0];
        return HexCodec.bytesToHex(swap);
    }

}
