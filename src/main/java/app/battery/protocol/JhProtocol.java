/*
 * Reassembles notification chunks from a JH battery into one frame, checks its two-byte trailing
 * checksum, and turns the hex payload into a battery detail record, cell voltages and protection
 * counts that are handed to BatteryStore. handleNotify keeps partial data in buffer across calls
 * and stamps lastReceiveTime. Once the checksum matches, it calls parseDetail. parseDetail walks
 * the payload field by field with a shrinking string and calls parseVoltages for the cell block.
 * buildWriteBeans supplies the fixed commands to send: two flagged for a name change, then the
 * detail query.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.JHProtectionTimesBean;
import com.ixreno.lib_base.bean.WriteBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.core.StringResourceIds.*;
import static app.util.HexStringUtil.hexToString;
import static app.util.Checksum.computeChecksum;
import static app.util.DateFormats.nowDateTime;
import static app.util.HexCodec.bytesToHex;
import static app.util.MiscUtil.reverseBytes16;
import static app.util.MiscUtil.substringByLength;
import static app.util.NumberParser.parseFloatLocalized;
import static app.util.NumberUtil.formatDecimal;
import static app.util.NumberUtil.hexToDecimal;
import static app.util.NumberUtil.hexToIntLong;
import static app.util.NumberUtil.hexToLong;
import static app.util.NumberUtil.hexToNumber;
import static app.battery.protocol.BatteryStore.assignLowerProtectionTimes;
import static app.battery.protocol.BatteryStore.setBatteryDetail;
import static app.battery.protocol.BatteryStore.setBatteryVoltage;
import static app.battery.protocol.DeviceManager.getConnectedBean;
import static app.battery.protocol.DeviceManager.getConnectedMac;
import static com.ixreno.lib_base.bean.KeyValueBean.get;

/**
 * JH 蓝牙协议的字节流解析与指令调度
 */
public class JhProtocol implements BleProtocol {

    /**
     * Time in milliseconds of the latest notification; buildWriteBeans measures elapsed time from
     * it.
     */
    public long lastReceiveTime = 0;

    /** 分包接收缓冲：等待完整 5A13 包后再解析 */
    public byte[] buffer;

    @Override
    public boolean handleNotify(int type, byte[] value) {
        // Returns false only when the assembled frame's checksum does not match, leaving buffer in
        // place so the next chunk can extend it; any exception thrown while joining, checking or
        // parsing is printed and true is returned.
        try {
            // 按字节流分包：以 5a13 开头视为新帧起始，否则续接
            lastReceiveTime = System.currentTimeMillis();
            String hex = bytesToHex(value);
            // The marker check ignores case and looks only at the start of the chunk. A chunk
            // that starts with it replaces the buffer, so partial data gathered before it is
            // dropped.
            if (hex.toLowerCase().startsWith("5a13")) {
                buffer = value;
            } else {
                int len = buffer.length;
                // Arrays.copyOf grows the old bytes with zero padding to the combined length, and
                // arraycopy then fills that padding with the new chunk; for a 20-byte buffer and a
                // 7-byte chunk the result is 27 bytes with the chunk starting at offset 20.
                byte[] joined = Arrays.copyOf(buffer, value.length + len);
                System.arraycopy(value, 0, joined, len, value.length);
                buffer = joined;
            }
            // 校验：帧尾 2 字节须与前面内容的校验值或其字节反序一致
            String checkHex = bytesToHex(buffer);
            // All but the last four hex characters (two bytes) feed the checksum; a buffer under
            // two bytes makes substring throw, which the catch absorbs.
            String h = checkHex.substring(0, checkHex.length() - 4);
            String sum = computeChecksum(h);
            String newSum = reverseBytes16(sum);
            String end = checkHex.substring(checkHex.length() - 4);
            // The match is case-insensitive and accepts either byte order: a computed 1A2B passes
            // against a trailer of 1a2b or 2b1a.
            if (!sum.toLowerCase().equals(end.toLowerCase()) && !newSum.toLowerCase().equals(end.toLowerCase())) {
                return false;
            }
            parseDetail(checkHex);
            // Clearing after a successful parse means the next chunk is expected to begin a new
            // frame with the marker.
            buffer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String getProtocolType() {
        return "JH";
    }

    /**
     * 两条需 changeName 的指令，随后是 5A13 详情查询
     */
    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> writeBeans = new ArrayList<>();
        // 距上次接收的时长比较（结果未使用）
        long elapsed = System.currentTimeMillis() - lastReceiveTime;
        int elapsedCompare = elapsed < 6000L ? -1 : elapsed == 6000L ? 0 : 1;

        // The list order is fixed: these two flagged commands come first and the detail query
        // last.
        WriteBean firstBean = new WriteBean("41542b534c4545503d312c310d0a", 0);
        firstBean.setChangeName(true);
        writeBeans.add(firstBean);
        WriteBean secondBean = new WriteBean("41542b455849540d0a", 0);
        secondBean.setChangeName(true);
        writeBeans.add(secondBean);
        // The query itself starts with the same 5a13 marker that handleNotify uses to recognise
        // the start of a frame.
        writeBeans.add(new WriteBean("5a13005ce3", 263));

        return writeBeans;
    }

    /* ===========================================================
     * 工具方法
     * =========================================================== */

    /** hex 数值除以 factor 后按 decimals 位小数格式化 */
    public final String formatValue(String hex, float factor, int decimals) {
        // Example: hex 0FA0 is 4000, so with factor 1000 and 2 decimals the result is 4.00 as
        // formatted by formatDecimal.
        float value = hexToLong(hex) / factor;
        return formatDecimal(value, decimals);
    }

    /* ===========================================================
     * 详情解析
     * =========================================================== */

    public void parseDetail(String content) {
        // The bean reaches setBatteryDetail at the end even when parsing throws part way, so a
        // short frame yields a record holding only the fields read before the failure.
        BatteryDetailBean batteryDetailBean = new BatteryDetailBean();
        // Device name, MAC, timestamp and raw frame are filled only while a device is connected.
        if (getConnectedBean() != null) {
            batteryDetailBean.setInstDate(nowDateTime());
            batteryDetailBean.setMac(getConnectedMac());
            batteryDetailBean.setName(getConnectedBean().getName());
            batteryDetailBean.setData(content);
        }
        try {
            // Drops the first three bytes (six hex characters) of the frame before the first
            // field.
            String data = content.substring(6);
            // XXXX XXXX - 电流
            String hex = substringByLength(data, 0, 8);
            // The current is read through hexToIntLong while capacities use hexToLong; the value
            // is in thousandths, so 1500 becomes 1.50.
            float electricity = hexToIntLong(hex);
            batteryDetailBean.setCurrent(formatDecimal(electricity / 1000.0f, 2));
            data = data.substring(8); // XXXX XXXX - 满充容量
            batteryDetailBean.setFullCapacity(formatValue(substringByLength(data, 0, 8), 1000f, 2));
            data = data.substring(8); // XXXX XXXX - 标称容量
            batteryDetailBean.setStandarCapacity(formatValue(substringByLength(data, 0, 8), 1000f, 2));
            data = data.substring(8); // XXXX XXXX - 剩余容量
            batteryDetailBean.setResidualCapacity(formatValue(substringByLength(data, 0, 8), 1000f, 2));
            data = data.substring(8); // XXXX - 总电压
            batteryDetailBean.setTotalVoltage(formatValue(substringByLength(data, 0, 4), 1000f, 2));
            data = data.substring(4); // XXXX - 剩余电量百分比
            batteryDetailBean.setResidualCapacityPercentage(formatValue(substringByLength(data, 0, 4), 1f, 0));
            data = data.substring(4); // XXXX - 循环次数
            batteryDetailBean.setCycles(formatValue(substringByLength(data, 0, 4), 1f, 0));
            data = data.substring(4); // XXXX - 未使用
            substringByLength(data, 0, 4);
            data = data.substring(4); // XXXX - 未使用
            substringByLength(data, 0, 4);
            data = data.substring(4); // XXXX - 未使用
            substringByLength(data, 0, 4);
            data = data.substring(4); // XXXX - 未使用
            substringByLength(data, 0, 4);
            data = data.substring(4); // XXXX - 温度
            List<Float> tempList = new ArrayList<>();
            // Temperatures are tenths of a degree: 00FA is 250, giving 25.0.
            String temperature = formatDecimal(hexToNumber(substringByLength(data, 0, 4)) / 10.0f, 1);
            batteryDetailBean.setTemperature(temperature);
            // The formatted text is parsed back into a float for the NTC list, so list entries
            // carry the one-decimal rounding.
            tempList.add(parseFloatLocalized(temperature));
            data = data.substring(4); // XXXX - 温度2
            String temperature2 = formatDecimal(hexToNumber(substringByLength(data, 0, 4)) / 10.0f, 1);
            tempList.add(parseFloatLocalized(temperature2));
            batteryDetailBean.setListNTC(tempList);
            data = data.substring(4); // XXXX - 未使用
            data = data.substring(4); // XXXX - 未使用
            data = data.substring(4); // XXXX - 未使用
            data = data.substring(4); // XXXX - 未使用
            data = data.substring(4); // XXXX - 未使用
            data = data.substring(4); // 64 位 hex - 电芯电压，每 4 位一节
            // The cell block is 64 hex characters, i.e. 16 cells of two bytes each, handed whole
            // to parseVoltages.
            String voltageStr = substringByLength(data, 0, 8 * 8);
            parseVoltages(batteryDetailBean, voltageStr);
            data = data.substring(8 * 8); // XXXX - 故障次数
            String fault = hexToDecimal(substringByLength(data, 0, 4));
            batteryDetailBean.setErrTimes(fault);
            data = data.substring(4); // XXXX XXXX - 满充容量
            // This second full-capacity field replaces the value set from the earlier one.
            batteryDetailBean.setFullCapacity(formatValue(substringByLength(data, 0, 8), 1000f, 2));
            data = data.substring(8); // 16位字符串 - 控制板SN码
            // The 16-hex-character board SN stored here is replaced later by the 32-character
            // serial number field.
            batteryDetailBean.setSerialNumber(hexToString(substringByLength(data, 0, 16)));
            data = data.substring(16); // XXXX - 放电过流保护
            JHProtectionTimesBean jhProtectionTimesBean = new JHProtectionTimesBean();
            // Each counter is two bytes converted to decimal text and paired with its label id
            // through KeyValueBean.get.
            jhProtectionTimesBean.addTimes(get(str_discharge_over_current_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 放电高温保护
            jhProtectionTimesBean.addTimes(get(str_discharge_high_temperature_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 放电低温保护
            jhProtectionTimesBean.addTimes(get(str_discharge_low_temperature_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 电芯欠压保护
            jhProtectionTimesBean.addTimes(get(str_cell_undervoltage_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 总压欠压保护
            jhProtectionTimesBean.addTimes(get(str_pack_undervoltage_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 短路保护
            jhProtectionTimesBean.addTimes(get(str_short_circuit_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 充电过流保护
            jhProtectionTimesBean.addTimes(get(str_charge_over_current_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 充电高温保护
            jhProtectionTimesBean.addTimes(get(str_charge_high_temperature_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 充电低温保护
            jhProtectionTimesBean.addTimes(get(str_charge_low_temperature_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 电芯过压保护
            jhProtectionTimesBean.addTimes(get(str_cell_overvoltage_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 总压过压保护
            jhProtectionTimesBean.addTimes(get(str_pack_overvoltage_times, hexToDecimal(substringByLength(data, 0, 4))));
            data = data.substring(4); // XXXX - 最后一次总压过压数值
            // The last overvoltage value is scaled in thousandths, the last abnormal temperature
            // in tenths and the last abnormal current in thousandths, the same scales as the live
            // voltage, temperature and current above.
            jhProtectionTimesBean.addLast(get(str_last_pack_overvoltage, formatValue(substringByLength(data, 0, 4), 1000f, 2)));
            data = data.substring(4); // XXXX - 最后一次异常温度
            String lastErrTemp = formatDecimal(hexToNumber(substringByLength(data, 0, 4)) / 10.0f, 1);
            jhProtectionTimesBean.addLast(get(str_last_abnormal_temp, lastErrTemp));
            data = data.substring(4); // XXXX XXXX - 最后一次异常电流
            String lastErrCurrent = formatDecimal(hexToIntLong(substringByLength(data, 0, 8)) / 1000.0f, 2);
            jhProtectionTimesBean.addLast(get(str_last_abnormal_current, lastErrCurrent));
            // The protection counts are stored here, before the remaining fields, so they survive
            // even if a later substring throws.
            assignLowerProtectionTimes(jhProtectionTimesBean);
            data = data.substring(8); // XX - 放电状态
            // Only the exact byte 01 counts as discharging; any other value sets false.
            batteryDetailBean.setDisCharge("01".equals(substringByLength(data, 0, 2)));
            data = data.substring(2); // 32 位 hex - 序列号
            batteryDetailBean.setSerialNumber(hexToString(substringByLength(data, 0, 32)));
            data = data.substring(32); // 16 位 hex - 密码
            // Password and model are trimmed, stripping surrounding whitespace from the decoded
            // text.
            batteryDetailBean.setPassword(hexToString(substringByLength(data, 0, 16)).trim());
            data = data.substring(16); // 32 位 hex - 电池型号
            batteryDetailBean.setBatteryModel(hexToString(substringByLength(data, 0, 32)).trim());
            data = data.substring(32);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setBatteryDetail(batteryDetailBean);
    }

    /** 解析电压列表：每 4 hex = 1 电芯，过滤掉电压 ≤ 0 的电芯，并记录最大/最小 */
    public final void parseVoltages(BatteryDetailBean batteryDetailBean, String data) {
        try {
            BatteryVoltageBean voltageBean = new BatteryVoltageBean();
            List<String> voltages = new ArrayList<>();
            String voltage = "";
            // A trailing group shorter than four hex characters is ignored.
            while (data.length() >= 4) {
                voltage = formatValue(substringByLength(data, 0, 4), 1000f, 3);
                // Cells reading zero are dropped, so the list can be shorter than 16 and max/min
                // come only from cells above 0.
                if (parseFloatLocalized(voltage) > 0f) {
                    voltages.add(voltage);
                }
                data = data.substring(4);
            }
            // The same filtered list feeds the bean's max/min and the voltage store.
            batteryDetailBean.setMaxAndMinVoltage(voltages);
            voltageBean.setList(voltages);
            setBatteryVoltage(voltageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
