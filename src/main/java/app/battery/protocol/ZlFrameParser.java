/*
 * Collects ZL frames from BLE notifications and decodes each into battery detail, cell voltages
 * and protection flags that are stored in BatteryStore. handleNotify keeps one frame in the static
 * pendingFrame and appends continuation packets to it. That frame is decoded only when the start
 * packet of the next frame arrives, so the newest frame waits for its successor. parseDataFrame
 * converts the bytes to text and walks its hex fields in order; some widths are fixed and some
 * come from count bytes. It calls parseCellVoltages, parseTemperatures and the four
 * addWarningGroup methods, which share readFlagBit. buildWriteBeans returns the request to write,
 * the same WriteBean twice.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.core.StringResourceIds;
import app.util.HexCodec;
import app.util.HexStringUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses ZL-format battery frames and builds the ZL write beans.
 */
public class ZlFrameParser implements BleProtocol {

    /**
     * Static, so every instance shares the frame being assembled; null means no frame has started,
     * and continuation packets that arrive while it is null are dropped.
     */
    public static byte[] pendingFrame;

    @Override
    public boolean handleNotify(int notifyCode, byte[] value) {
        String hex = HexCodec.bytesToHex(value).toLowerCase();
        // A packet starting with "3a3031" begins a new frame; the previous one is complete
        if (hex.startsWith("3a3031") && pendingFrame != null) {
            // The finished frame is decoded before the new start packet is stored, so it never
            // includes that packet.
            parseDataFrame(HexCodec.bytesToHex(pendingFrame).toLowerCase());
            pendingFrame = null;
        }
        if (hex.startsWith("3a3031") && pendingFrame != null) {
            if (pendingFrame.length > 300) {
                pendingFrame = null;
            }
        }
        // A start packet becomes the pending frame on its own, with nothing appended yet.
        if (hex.startsWith("3a3031") && pendingFrame == null) {
            pendingFrame = value;
        }
        // Continuation packets are appended to the pending frame
        if (pendingFrame != null && !hex.startsWith("3a3031")) {
            // Grows the array by the packet size and copies the packet onto the end: a 20-byte
            // frame plus an 8-byte packet yields 28 bytes in arrival order.
            int newLength = value.length + pendingFrame.length;
            pendingFrame = Arrays.copyOf(pendingFrame, newLength);
            System.arraycopy(value, 0, pendingFrame, newLength - value.length, value.length);
        }
        return false;
    }

    @Override
    public String getProtocolType() {
        return "ZL";
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        // The hex text and 0x107 are passed as given; the list below holds this one bean twice.
        WriteBean readRequest = new WriteBean("3A3030303230303030306565387E", 0x107);
        List<WriteBean> writeBeans = new ArrayList<>();
        writeBeans.add(readRequest);
        writeBeans.add(readRequest);
        return writeBeans;
    }

    /**
     * The 16-digit binary form is reversed, so offset 0 is its rightmost digit, the lowest bit.
     * For "0005" the binary ends in 101, so offsets 0 and 2 are 1: warnings 9 and 10 get flag 1
     * and the rest get 0. Every listed item is added, set or not.
     */
    public final void addWarningGroup1(ProtectionBean bean, String segment) {
        String bin = MiscUtil.padLeft(NumberUtil.hexToBinary(segment), 16);
        String reversed = new StringBuilder(bin).reverse().toString();
        bean.addItem(readFlagBit(reversed, 0), StringResourceIds.str_zl_warn_9);
        bean.addItem(readFlagBit(reversed, 1), StringResourceIds.str_zl_warn_11);
        bean.addItem(readFlagBit(reversed, 2), StringResourceIds.str_zl_warn_10);
        bean.addItem(readFlagBit(reversed, 3), StringResourceIds.str_zl_warn_8);
        bean.addItem(readFlagBit(reversed, 4), StringResourceIds.str_zl_warn_7);
        bean.addItem(readFlagBit(reversed, 5), StringResourceIds.str_zl_warn_6);
        bean.addItem(readFlagBit(reversed, 6), StringResourceIds.str_zl_warn_5);
        bean.addItem(readFlagBit(reversed, 7), StringResourceIds.str_zl_warn_4);
        bean.addItem(readFlagBit(reversed, 8), StringResourceIds.str_zl_warn_3);
        bean.addItem(readFlagBit(reversed, 9), StringResourceIds.str_zl_warn_2);
        bean.addItem(readFlagBit(reversed, 10), StringResourceIds.str_zl_warn_1);
    }

    /**
     * Same bit layout as addWarningGroup1; only the low eight bits are read.
     */
    public final void addWarningGroup2(ProtectionBean bean, String segment) {
        String bin = MiscUtil.padLeft(NumberUtil.hexToBinary(segment), 16);
        String reversed = new StringBuilder(bin).reverse().toString();
        bean.addItem(readFlagBit(reversed, 0), StringResourceIds.str_zl_warn_19);
        bean.addItem(readFlagBit(reversed, 1), StringResourceIds.str_zl_warn_18);
        bean.addItem(readFlagBit(reversed, 2), StringResourceIds.str_zl_warn_17);
        bean.addItem(readFlagBit(reversed, 3), StringResourceIds.str_zl_warn_16);
        bean.addItem(readFlagBit(reversed, 4), StringResourceIds.str_zl_warn_15);
        bean.addItem(readFlagBit(reversed, 5), StringResourceIds.str_zl_warn_14);
        bean.addItem(readFlagBit(reversed, 6), StringResourceIds.str_zl_warn_13);
        bean.addItem(readFlagBit(reversed, 7), StringResourceIds.str_zl_warn_12);
    }

    /**
     * Same bit layout; the low fourteen bits are read.
     */
    public final void addWarningGroup3(ProtectionBean bean, String segment) {
        String bin = MiscUtil.padLeft(NumberUtil.hexToBinary(segment), 16);
        String reversed = new StringBuilder(bin).reverse().toString();
        bean.addItem(readFlagBit(reversed, 0), StringResourceIds.str_zl_warn_33);
        bean.addItem(readFlagBit(reversed, 1), StringResourceIds.str_zl_warn_32);
        bean.addItem(readFlagBit(reversed, 2), StringResourceIds.str_zl_warn_31);
        bean.addItem(readFlagBit(reversed, 3), StringResourceIds.str_zl_warn_30);
        bean.addItem(readFlagBit(reversed, 4), StringResourceIds.str_zl_warn_29);
        bean.addItem(readFlagBit(reversed, 5), StringResourceIds.str_zl_warn_28);
        bean.addItem(readFlagBit(reversed, 6), StringResourceIds.str_zl_warn_27);
        bean.addItem(readFlagBit(reversed, 7), StringResourceIds.str_zl_warn_26);
        bean.addItem(readFlagBit(reversed, 8), StringResourceIds.str_zl_warn_25);
        bean.addItem(readFlagBit(reversed, 9), StringResourceIds.str_zl_warn_24);
        bean.addItem(readFlagBit(reversed, 10), StringResourceIds.str_zl_warn_23);
        bean.addItem(readFlagBit(reversed, 11), StringResourceIds.str_zl_warn_22);
        bean.addItem(readFlagBit(reversed, 12), StringResourceIds.str_zl_warn_21);
        bean.addItem(readFlagBit(reversed, 13), StringResourceIds.str_zl_warn_20);
    }

    /**
     * parseDataFrame passes a one-byte segment here; the low six bits are read.
     */
    public final void addWarningGroup4(ProtectionBean bean, String segment) {
        String bin = MiscUtil.padLeft(NumberUtil.hexToBinary(segment), 16);
        String reversed = new StringBuilder(bin).reverse().toString();
        bean.addItem(readFlagBit(reversed, 0), StringResourceIds.str_zl_warn_39);
        bean.addItem(readFlagBit(reversed, 1), StringResourceIds.str_zl_warn_38);
        bean.addItem(readFlagBit(reversed, 2), StringResourceIds.str_zl_warn_37);
        bean.addItem(readFlagBit(reversed, 3), StringResourceIds.str_zl_warn_36);
        bean.addItem(readFlagBit(reversed, 4), StringResourceIds.str_zl_warn_35);
        bean.addItem(readFlagBit(reversed, 5), StringResourceIds.str_zl_warn_34);
    }

    /**
     * One byte per sensor, offset by 40: 0x41 (65) gives 25.0. A trailing odd character is
     * ignored.
     */
    public final List<Float> parseTemperatures(String segment) {
        List<Float> temperatures = new ArrayList<>();
        int count = segment.length() / 2;
        for (int i = 0; i < count; i++) {
            int start = i * 2;
            float temp = NumberUtil.hexToLong(segment.substring(start, start + 2)) - 40;
            temperatures.add(temp);
        }
        return temperatures;
    }

    /**
     * Any digit other than "1" gives 0.
     */
    public final int readFlagBit(String binary, int offset) {
        String digit = MiscUtil.substringByLength(binary, offset, 1);
        return "1".equals(digit) ? 1 : 0;
    }

    /**
     * Widths are in hex characters of the converted text. Any substring may throw on a short
     * frame; the catch keeps the fields already set, and the bean is stored anyway with charge and
     * discharge set true.
     */
    public void parseDataFrame(String msg) {
        BatteryDetailBean batteryDetailBean = new BatteryDetailBean();
        try {
            String hexStr = HexStringUtil.hexToString(msg);
            // Skips 25 leading characters to reach the total voltage.
            hexStr = hexStr.substring(11).substring(14);
            String hexStr2 = hexStr.substring(0, 4);
            // Twice the raw value in millivolts: 0x6590 (26000) gives 52.00.
            float voltage = (float) NumberUtil.hexToLong(hexStr2) * 2 / 1000f;
            batteryDetailBean.setTotalVoltage(NumberUtil.formatDecimal(voltage, 2));
            String batteryNumberStr = hexStr.substring(4);
            int batteryNumber = (int) NumberUtil.hexToLong(batteryNumberStr.substring(0, 2));
            batteryDetailBean.setBatteryNumber(batteryNumber + "");
            batteryNumberStr = batteryNumberStr.substring(2);
            // The count byte sets the cell block width at 4 characters per cell, so a count of 16
            // takes 64 characters.
            String cellStr = batteryNumberStr.substring(0, batteryNumber * 4);
            parseCellVoltages(batteryDetailBean, cellStr);
            String currentStr = batteryNumberStr.substring(batteryNumber * 4);
            double chargeCurrentLong = NumberUtil.hexToLong(currentStr.substring(0, 4));
            double dischargeCurrentLong = NumberUtil.hexToLong(currentStr.substring(4, 8));
            double currentDouble;
            // Only one direction is used. A nonzero discharge reading wins and is made negative,
            // e.g. 0x01F4 (500) gives -5.0; otherwise the charge reading is used, both in
            // hundredths.
            if (dischargeCurrentLong == 0d) {
                currentDouble = chargeCurrentLong / 100;
            } else {
                currentDouble = -dischargeCurrentLong / 100;
            }
            String currentStr2 = NumberUtil.formatDecimal(currentDouble, 1) + "";
            batteryDetailBean.setCurrent(currentStr2);
            String ntcStr = currentStr.substring(8);
            int ntcNumber = (int) NumberUtil.hexToLong(ntcStr.substring(0, 2));
            batteryDetailBean.setNumberNTC(ntcNumber + "");
            ntcStr = ntcStr.substring(2);
            // The NTC count byte sets the width at 2 characters per sensor; the first reading
            // becomes the headline temperature.
            String ntcHex = ntcStr.substring(0, ntcNumber * 2);
            List<Float> tempList = parseTemperatures(ntcHex);
            if (tempList != null && tempList.size() > 0) {
                batteryDetailBean.setListNTC(tempList);
                batteryDetailBean.setTemperature(tempList.get(0) + "");
            }
            ntcStr = ntcStr.substring(ntcNumber * 2);
            ProtectionBean protectionBean = new ProtectionBean();
            // Four flag fields of 4, 4, 4 and 2 characters, 14 in all, which the substring(14)
            // below consumes.
            String warn1 = ntcStr.substring(0, 4);
            addWarningGroup1(protectionBean, warn1);
            warn1 = ntcStr.substring(4);
            warn1 = warn1.substring(0, 4);
            addWarningGroup2(protectionBean, warn1);
            warn1 = ntcStr.substring(8);
            warn1 = warn1.substring(0, 4);
            addWarningGroup3(protectionBean, warn1);
            warn1 = ntcStr.substring(12);
            warn1 = warn1.substring(0, 2);
            addWarningGroup4(protectionBean, warn1);
            // Protection history is stored before the remaining fields are read, so a frame cut
            // short after the flags still updates it.
            BatteryStore.assignProtectionHistory(protectionBean);
            ntcStr = ntcStr.substring(14);
            // Skips 24 more characters to reach the cycle count.
            ntcStr = ntcStr.substring(24);
            batteryDetailBean.setCycles(NumberUtil.hexToDecimal(ntcStr.substring(0, 4)));
            ntcStr = ntcStr.substring(4);
            // Skips the 4 characters that follow the cycle count.
            ntcStr = ntcStr.substring(4);
            String soc = ntcStr.substring(0, 2);
            batteryDetailBean.setResidualCapacityPercentage(NumberUtil.hexToDecimal(soc));
            ntcStr = ntcStr.substring(2);
            String residualCapacitor = ntcStr.substring(0, 4);
            long lResidualCapacitor = NumberUtil.hexToLong(residualCapacitor);
            String fullCapacitor = ntcStr.substring(4);
            fullCapacitor = fullCapacitor.substring(0, 4);
            long lFullCapacitor = NumberUtil.hexToLong(fullCapacitor);
            // Both capacities are in tenths: 0x03E8 (1000) gives 100.0.
            batteryDetailBean.setResidualCapacity((lResidualCapacitor / 10f) + "");
            batteryDetailBean.setStandarCapacity((lFullCapacitor / 10f) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Charge and discharge are not decoded from the frame; both are always set true.
        boolean isCharge = true;
        boolean isDisCharge = true;
        batteryDetailBean.setCharge(isCharge);
        batteryDetailBean.setDisCharge(isDisCharge);
        BatteryStore.setBatteryDetail(batteryDetailBean);
    }

    /**
     * Each 4-character chunk is millivolts shown as volts, e.g. "0CE4" (3300) gives "3.3". A fresh
     * bean is filled and passed to BatteryStore, and the detail bean gets the same list through
     * setMaxAndMinVoltage.
     */
    public final void parseCellVoltages(BatteryDetailBean batteryDetailBean, String hexStr) {
        BatteryVoltageBean batteryVoltageBean = new BatteryVoltageBean();
        batteryVoltageBean.getList().clear();
        int valCount = hexStr.length() / 4;
        for (int i = 0; i < valCount; i++) {
            String cellVolStr = hexStr.substring(i * 4, (i + 1) * 4);
            long cellVolLong = NumberUtil.hexToLong(cellVolStr);
            double cellVolDouble = (double) cellVolLong / 1000;
            batteryVoltageBean.getList().add(cellVolDouble + "");
        }
        float maxVoltage = 0;
        float minVoltage = 0;
        boolean first = true;
        try {
            for (String item : batteryVoltageBean.getList()) {
                float value = NumberParser.parseFloatLocalized(item);
                // The first cell seeds the minimum, so a 0 V cell still shows as the minimum; zero
                // seeds the maximum, which any higher cell replaces.
                if (first) {
                    minVoltage = value;
                    first = false;
                }
                if (maxVoltage == 0) {
                    maxVoltage = value;
                }
                if (minVoltage > value) {
                    minVoltage = value;
                }
                if (maxVoltage < value) {
                    maxVoltage = value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        batteryVoltageBean.setMaxV(NumberUtil.formatDecimal(maxVoltage, 3));
        batteryVoltageBean.setMinV(NumberUtil.formatDecimal(minVoltage, 3));
        batteryDetailBean.setMaxAndMinVoltage(batteryVoltageBean.getList());
        BatteryStore.setBatteryVoltage(batteryVoltageBean);
    }

}
